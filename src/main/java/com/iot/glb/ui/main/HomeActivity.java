/*
 * Runs the home screen: it switches the shared layout to its sliding-menu part, builds a product
 * list whose header holds a banner pager and four entry buttons and whose footer holds a
 * credit-card list, then fills them from network requests. onCreate calls setUpViews, setUpDatas
 * and setListenner in that order, because the later two use the views found by the first. Every
 * network reply arrives in handleUiMessage and is routed by msg.arg1 to the code for that request
 * kind. The reply cases for banner, product and card jumps read the selectedBanner,
 * selectedProduct and creditCard fields, so those must be set before the reply arrives. A bound
 * MessageService and two broadcast receivers are set up in onCreate and released in onDestroy.
 */
package com.iot.glb.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.location.BDLocation;
import com.duorong.jielema.R;
import com.image.loader.ImageDisplayer;
import com.iot.glb.adapter.CreditCardAdapter;
import com.iot.glb.adapter.LittleLoanAdapter;
import com.iot.glb.adapter.MenuAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.bean.HomeLoanText;
import com.iot.glb.bean.MyFunctionItem;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.DensityUtils;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.DisplayUtils;
import com.iot.glb.utils.JsonUtils;
import com.iot.glb.utils.LocationHelper;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.creditcard.CreditCardJumpActivity;
import com.iot.glb.ui.loan.speed.LittleLoanDetailActivity;
import com.iot.glb.ui.loan.speed.LittleLoanJumpActivity;
import com.iot.glb.ui.loan.speed.SpeedLoanDetailActivity;
import com.iot.glb.ui.mine.MySettingActivity;
import com.iot.glb.ui.mine.loan.MineLoanActivity2;
import com.iot.glb.ui.mine.person.UserMessageActivity;
import com.iot.glb.ui.service.MessageService;
import com.iot.glb.widght.AutoScrollViewPager;
import com.iot.glb.widght.ConfirmDialog2;
import com.iot.glb.widght.FlowIndicator;
import com.iot.glb.widght.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class HomeActivity extends BaseActivity {
	/**
	 * Request code checked in onActivityResult; only a RESULT_OK result with this code reloads the
	 * person data, whose reply is handled as arg1 case 0.
	 */
	public final int requestCodeRefresh = 1;
	private String billCycleDate;

	public final int secondaryType = 2;
	/**
	 * setUpDatas puts one empty HomeImage here first, so the pager has a page before the banner
	 * reply comes; server images are appended after it, so the placeholder stays at index 0.
	 */
	private ArrayList<HomeImage> banners = new ArrayList<HomeImage>();
	/**
	 * The same list object is handed to littleLoanAdapter, and each successful product-list reply
	 * appends to it; nothing shown here clears it.
	 */
	List<Product> products = new ArrayList<Product>();
	private List<HomeLoanText> homeLoanTexts = new ArrayList<>();
	LittleLoanAdapter littleLoanAdapter;
	int currentIndex = 0;
	// 主页面
	private ListView homeListView;
	CreditCardAdapter creditCardAdapter;

	// 信用卡列表
	private ListView creditCardList;
	private ImageDisplayer imageLoader;

	// 标题栏
	private TextView changeProductView;
	private ImageView hotImageView;
	private TextView hotTextView;

	private ImageView messageButton;
	private ImageView messageRedDot;
	// 头部控件
	private LinearLayout headerView;
	private LinearLayout footerView;
	private LinearLayout speedLoanButton, bigLoanButton, creditCardButton,
			searchButton;
	AutoScrollViewPager bannerPager;
	FlowIndicator bannerIndicator;

	// 侧滑菜单
	SlidingMenu slidingMenu;
	private RelativeLayout menuContainer;
	private ListView menuList;
	private MenuAdapter menuAdapter;
	private ImageView userAvatarView; // 用户头像
	private TextView userNameView; // 用户名
	private TextView userPhoneView;// 用户手机号
	private ImageView mineButton;
	UserBorrower borrower;
	MyFunctionItem[] menuItems;
	private LinearLayout menuHeader;

	private Timer timer;

	// 当前选择的产品
	Product selectedProduct;
	String orderId;

	String loanAmount;
	// 当前选择产品的宣传图
	HomeImage selectedBanner;

	/**
	 * Reply case 5 writes a remark into this card and passes it on, so it must be non-null when
	 * that reply succeeds.
	 */
	CreditCard creditCard;

	private MessageReceiver mr;

	// 消息广播
	public static final String MESSAGE_ACTION = "com.iot.glb.message";

	private ExitReceiver exitReceiver;

	// 退出广播
	public static final String EXIT_MESSAGE_ACTION = "com.iot.glb.exit_message";

	/**
	 * Starts at 0, so the first back press always counts as more than 2000 ms after the last one
	 * and shows the toast.
	 */
	private long lastBackPressTime;

	View homeOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setUpViews();
		setUpDatas();
		setListenner();
		// serviceConnection is a field initializer, so it is already set when onCreate runs; the
		// same object must be passed to unbindService in onDestroy.
		bindService(new Intent(this, MessageService.class), serviceConnection,
				Context.BIND_AUTO_CREATE);
		mr = new MessageReceiver();
		registerReceiver(mr, new IntentFilter(MESSAGE_ACTION));
		exitReceiver = new ExitReceiver();
		registerReceiver(exitReceiver, new IntentFilter(EXIT_MESSAGE_ACTION));
		com.umeng.update.c.c(false);
		com.umeng.update.c.c(this);
	}

	@Override
	protected void setUpViews() {
		// activity_home shows MainActivity's part first: this screen's part is the SlidingMenu.
		((ViewSwitcher) findViewById(R.id.home_parts)).showNext();
		slidingMenu = (SlidingMenu) findViewById(R.id.id_menu);
		menuContainer = (RelativeLayout) findViewById(R.id.home_mennu);
		menuList = (ListView) menuContainer.findViewById(R.id.mine_list);
		// The menu header is inflated with no parent and only enters the screen through
		// menuList.addHeaderView in setUpDatas.
		menuHeader = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.header_mine, null);
		userNameView = (TextView) menuHeader.findViewById(R.id.mine_info_name);
		userPhoneView = (TextView) menuHeader
				.findViewById(R.id.mine_info_phone);
		userAvatarView = (ImageView) menuHeader
				.findViewById(R.id.mine_info_head_img);
		homeListView = (ListView) findViewById(R.id.home_listView);
		// The list header and footer are also inflated detached; all header controls, the
		// title-bar buttons included, are found inside headerView, not in the activity layout.
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.headerview_home_list, null);
		bannerPager = (AutoScrollViewPager) headerView
				.findViewById(R.id.home_auto_viewpager);
		bannerIndicator = (FlowIndicator) headerView
				.findViewById(R.id.home_head_indicator);
		speedLoanButton = (LinearLayout) headerView
				.findViewById(R.id.home_head_speed);
		bigLoanButton = (LinearLayout) headerView
				.findViewById(R.id.home_head_big);
		creditCardButton = (LinearLayout) headerView
				.findViewById(R.id.home_head_xinyongka);
		searchButton = (LinearLayout) headerView
				.findViewById(R.id.home_head_search);
		mineButton = (ImageView) headerView.findViewById(R.id.back_button);
		messageRedDot = (ImageView) headerView
				.findViewById(R.id.right_red_button);
		messageButton = (ImageView) headerView.findViewById(R.id.right_button);
		hotTextView = (TextView) headerView.findViewById(R.id.hot_text);
		hotImageView = (ImageView) headerView.findViewById(R.id.hot_image);
		changeProductView = (TextView) headerView
				.findViewById(R.id.change_product);
		footerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.home_footerview, null);
		creditCardList = (ListView) footerView
				.findViewById(R.id.home_footerlistView);
		homeOverlay = findViewById(R.id.home_view);
	}

	@Override
	protected void setUpDatas() {
		mineButton.setBackgroundResource(R.drawable.btn_mine_selector);
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setImageResource(R.drawable.btn_message_selector);

		// 侧滑菜单
		menuItems = buildFunctionItems();
		menuAdapter = new MenuAdapter(context, menuItems);
		// The header is added before setAdapter; older ListView versions reject addHeaderView once
		// an adapter is set. With the header in place, menu item positions start at 1.
		menuList.addHeaderView(menuHeader);
		menuList.setAdapter(menuAdapter);

		imageLoader = DisplayOptionsManager.getInstance().getImageLoader(context);

		// 主页面
		littleLoanAdapter = new LittleLoanAdapter(products, context,
				R.layout.item_home_little_loan_new, imageLoader);
		// Same ordering rule: header and footer must go in before setAdapter. Product click
		// positions are shifted by one, because position 0 is the header.
		homeListView.addHeaderView(headerView);
		homeListView.addFooterView(footerView);
		homeListView.setAdapter(littleLoanAdapter);

		// 信用卡列表
		creditCardAdapter = new CreditCardAdapter(null, context,
				R.layout.item_home_creditcard,
				DisplayOptionsManager.getInstance().getImageLoader(context));
		creditCardList.setAdapter(creditCardAdapter);

		adjustItemWidths();
		// Placeholder page so the pager and indicator have a count of 1 before any banner reply;
		// for example, 3 server images later give 4 pages.
		banners.add(new HomeImage());
		bannerPager.setImageList(banners, 1);
		bannerPager.setCurrentItem(0);
		bannerIndicator.setCount(banners.size());
		adjustItemWidths();

		// 如果sp中的用户数据已经存在,则添加到侧滑菜单中
		String userId = AppSession.getInstance().getUserInfo();
		borrower =  JsonUtils.getInstance().getGson().fromJson(userId, UserBorrower.class);
		if (borrower != null) {
			bindUserInfo();
		}
		
		CreditApplication.getInstance();
		// Location is started when no cached BDLocation key exists, or when the key exists but
		// holds null; a cached non-null location skips it.
		if(CreditApplication.hasKey("BAI_DU_LOCATION")) {
			CreditApplication.getInstance();
			if(((BDLocation)CreditApplication.get("BAI_DU_LOCATION")) == null) {
				new LocationHelper().startLocation();
			}
		} else {
			new LocationHelper().startLocation();
		}

		// handleUiMessage hides the dialog on every reply, so the first of the three replies below
		// closes it, not the last.
		showLoadingDialog();
		HttpRequestUtils.loadHomeProductData("", context, mUiHandler, tag);
		HttpRequestUtils.loadImageData(context, mUiHandler, tag);
		// The trailing int matches the handleUiMessage case that handles the reply: 4 here, 10 for
		// the gift request, 0 for person data.
		HttpRequestUtils.loadHomeCreditCardData("1", context, mUiHandler, tag,
				4);
		
		
		// check 是否领取了礼包
		if(!TextUtils.isEmpty(AppSession.getInstance().getToken())) {
			HttpRequestUtils.loadGiftBagParamsData(context, mUiHandler, tag, 10);
		}
	}

	@Override
	protected void setListenner() {
		mineButton.setOnClickListener(new MineButtonClickListener(this));
		messageButton.setOnClickListener(new MessageButtonClickListener(this));

		speedLoanButton
				.setOnClickListener(new SpeedLoanClickListener(this));
		bigLoanButton.setOnClickListener(new BigLoanClickListener(this));
		creditCardButton
				.setOnClickListener(new CreditCardEntryClickListener(this));
		bannerPager
				.setOnPageChangeListener(new BannerPageChangeListener(this));
		// Because homeListView has a header and a footer, click positions count the header as
		// position 0.
		homeListView.setOnItemClickListener(new HomeListItemClickListener(this));
	
		// 轮播图的点击事件
		bannerPager.setOnClick(new BannerClickListener(this));

		/**
		 * 信用卡列表实现条目的点击事件
		 */
		creditCardList.setOnItemClickListener(new CreditCardItemClickListener(this));

		/**
		 * 搜索按钮
		 */
		searchButton.setOnClickListener(new SearchClickListener(this));

		// 侧滑菜单条目
		menuList.setOnItemClickListener(new MineMenuItemClickListener(this));

		homeOverlay.setOnClickListener(new HomeOverlayClickListener(this));

		slidingMenu.setOpenListenner(new SlidingMenuOpenListener(this));
		
		
		changeProductView.setOnClickListener(new ChangeProductClickListener(this));
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// The loading dialog is closed before dispatch, for both success (what 1) and failure
		// (what 2) messages.
		super.hideLoadingDialog();
		super.handleUiMessage(msg);
		switch (msg.what) {
		case 1:
			// arg1 tells which request this reply belongs to; each case casts msg.obj to the
			// result type that request returns.
			switch (msg.arg1) {
			case 0: // 获取用户信息
				BaseResult baseResult = (BaseResult) msg.obj;

				if (isSuccess(baseResult)) {
					if (baseResult.getResult() != null) {
						if (baseResult.getResult() != null) {
							// A successful reply updates the menu header and saves the user as
							// JSON, which setUpDatas reads back on the next launch.
							borrower = (UserBorrower) baseResult.getResult();

							if (borrower != null) {
								bindUserInfo();
								// 保存用户信息 保存内容json
								AppSession.getInstance()
										.saveUserInfo(JsonUtils.getInstance().getGson().toJson(borrower));

							}
						}
					}
				}
				break;
			case 1: // 产品列表
				BaseResultList resultList_product = (BaseResultList) msg.obj;

				if (isSuccessList(resultList_product)) {
					ResultList resultlist = resultList_product.getResultList();
					if (resultlist != null && resultlist.getRows() != null
							&& resultlist.getRows().size() > 0) {
						// Replies append rather than replace: two replies of 3 rows each leave 6
						// products in the list.
						products.addAll(resultlist.getRows());
						littleLoanAdapter.setData(products);
					}
					if (resultList_product.getResult() != null) {
						// The result map carries header display values: "name" sets the hot text,
						// "loanamount" is kept in loanAmount, "url" loads the hot image, and
						// "ischange" equal to "1" shows the change link. Any other value hides the
						// link, and a missing key leaves its visibility as it was.
						HashMap<String, String> map = (HashMap<String, String>) resultList_product
								.getResult();
						if (map != null && map.containsKey("name")) {
							hotTextView.setText(map.get("name"));
						}
						if (map != null && map.containsKey("loanamount")) {
							loanAmount = map.get("loanamount");
						}
						if (map.containsKey("url")
								&& !TextUtils.isEmpty(map.get("url"))) {
							DisplayOptionsManager.getInstance().getImageLoader(context)
									.display(hotImageView, map.get("url"));
						}
						//是否换一批
						if(map!=null && map.containsKey("ischange")){
							if("1".equals(map.get("ischange"))){
								changeProductView.setVisibility(View.VISIBLE);
							}else{
								changeProductView.setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			case 2: // 轮播图
				BaseResultList resultList_banner = (BaseResultList) msg.obj;

				if (isSuccessList(resultList_banner)) {
					ResultList resultlist = resultList_banner.getResultList();
					if (resultlist != null && resultlist.getRows() != null
							&& resultlist.getRows().size() > 0) {
						ArrayList<HomeImage> images = (ArrayList<HomeImage>) resultlist
								.getRows();
						// New images are appended after the placeholder and earlier images, and
						// the indicator count follows the whole list.
						banners.addAll(images);
						bannerPager.setImageList(banners, 1);
						bannerIndicator.setCount(banners.size());
					}
				}
				break;
			case 3: // 图片跳转
				BaseResult baseResult1 = (BaseResult) msg.obj;
				if (isSuccess(baseResult1)) {
					if (baseResult1 != null && baseResult1.getResult() != null) {
						HashMap<String, String> map = (HashMap<String, String>) baseResult1
								.getResult();
						String TypeId = map.get("id");
						// There are three outcomes. A banner with an id and a non-empty bak opens
						// the jump screen with bak as the company. A banner with an id and an
						// empty bak opens the detail screen for its productid with a fixed 2000
						// amount and 12 limit. A missing banner or id uses the fixed fallback
						// below. A banner with an id but a null returned id does nothing.
						if (selectedBanner != null
								&& selectedBanner.getId() != null) {
							if(TypeId!=null){
								if (!TextUtils.isEmpty(selectedBanner.getBak())) {
									Product pro = new Product();
									pro.setCompany(selectedBanner.getBak());
									//获取埋点的id
									pro.setImageclickid(TypeId);
									pro.setId(selectedBanner.getId());
									Bundle bundle = new Bundle();
									bundle.putParcelable("product", pro);
									bundle.putString("category", "3");
									startActivity(LittleLoanJumpActivity.class, bundle);
								} else {
									Product pro = new Product();
									Bundle bundle = new Bundle();
									pro.setId(selectedBanner.getProductid());
									//获取埋点
									pro.setImageclickid(TypeId);
									pro.setDefaultmoney("2000");
									bundle.putParcelable("product", pro);
									bundle.putString("loan_money", "2000");
									bundle.putString("loan_limit", "12");
									bundle.putString("product_id", "0");
									startActivity(LittleLoanDetailActivity.class, bundle);
								}
							}
							
						} else {
							// Fallback jump: a product with a fixed company link and phone number,
							// opened in the jump screen as category "3".
							Product pro = new Product();
							pro.setCompany("http://m.rong360.com/express?from=sem21&utm_source=jlm&utm_medium=cpa&utm_campaign=sem21");
							pro.setImageclickid(TypeId);
							pro.setPhone("400-890-5360");
							Bundle bundle = new Bundle();
							bundle.putParcelable("product", pro);
							bundle.putString("category", "3");
							startActivity(LittleLoanJumpActivity.class, bundle);
						}

					}
				}
				break;
			case 4: // 加载信用卡
				BaseResultList resultList = (BaseResultList) msg.obj;

				if (isSuccessList(resultList)) {
					ResultList resultlist = resultList.getResultList();
					// An empty or missing row list leaves the card adapter as it was.
					if (resultlist != null && resultlist.getRows() != null
							&& resultlist.getRows().size() > 0) {
						creditCardAdapter.setData(resultlist.getRows());
					}
				}
				break;
			case 5: // 信用卡

				BaseResult result = (BaseResult) msg.obj;
				if (isSuccess(result)) {
					Bundle bundle = new Bundle();
					HashMap<String, String> map = (HashMap<String, String>) result
							.getResult();
					if (map != null && map.containsKey("id")) {
						// The returned id goes into the card's remark before it is passed on; with
						// no id, the card is passed unchanged.
						creditCard.setRemark(map.get("id"));
					}
					bundle.putSerializable("creditcard", creditCard);
					startActivity(CreditCardJumpActivity.class, bundle);
				}
				break;
				
			case 6: // 产品跳转

				BaseResult result_icon = (BaseResult) msg.obj;
				if (isSuccess(result_icon)) {
					if(result_icon != null && result_icon.getResult()!=null){
						HashMap<String, String> map = (HashMap<String, String>) result_icon.getResult();
						// The returned id is stored on selectedProduct. An empty templet opens
						// LittleLoanDetailActivity with blank amount and limit. A non-empty
						// templet opens SpeedLoanDetailActivity with 10000 and 12. A null
						// selectedProduct fails the first check and ends at the toast in the else
						// branch.
						String TypeId = map.get("id");
						if(selectedProduct!=null){
							selectedProduct.setImageclickid(TypeId);
						}
						if (selectedProduct != null && TextUtils.isEmpty(selectedProduct.getTemplet())) {
							if (selectedProduct != null) {
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", selectedProduct);
								bundle.putString("loan_money", "");
								bundle.putString("loan_limit", "");
								bundle.putString("product_id", "0");
								startActivity(LittleLoanDetailActivity.class, bundle);
							} else {
								showToastShort("产品为空");
							}
						} else {
							if (selectedProduct != null) {
								Bundle bundle = new Bundle();
								bundle.putParcelable("product", selectedProduct);
								bundle.putString("loan_money", "10000");
								bundle.putString("loan_limit", "12");
								bundle.putString("product_id", "0");
								startActivity(SpeedLoanDetailActivity.class, bundle);
							} else {
								showToastShort("产品为空");
							}
						}
					}
				}
				break;
				
			case 10:
				BaseResult result10 = (BaseResult) msg.obj;
				if (isSuccess(result10)) {
					HashMap<String, String> map = (HashMap<String, String>) result10.getResult();
					// The gift dialog appears only when the result map has "center". Its submit
					// and quit texts come from the same map and are null when those keys are
					// missing, and the listener gets both the dialog and the map.
					if(map != null && map.containsKey("center")) {
						final ConfirmDialog2 dialog = new ConfirmDialog2(context);
						dialog.show();
						dialog.setMessage(map.get("center"));
						
						dialog.setSubmitText(map.get("submit"));
						dialog.setQuitText(map.get("quit"));
						dialog.setListener(new GiftDialogListener(this,dialog,map));

					}
				}
				
				break;

			}
			break;
		case 2:
			// Every failure message shows the same toast, whichever request failed.
			showToastShort("加载失败");
			break;
		}
	}
	
	/**
	 * Despite its class name, this object is used as the ServiceConnection for MessageService,
	 * both when binding and when unbinding.
	 */
	private ServiceConnection serviceConnection = new MenuItemClickListener(this);

	private MyFunctionItem[] buildFunctionItems() {
		// The array order is the menu order. Because of the menu header, list position 1 is the
		// first item here.
		MyFunctionItem application = new MyFunctionItem("我的申请",
				R.drawable.my_icon_application, MineLoanActivity2.class);
		MyFunctionItem info = new MyFunctionItem("我的资料",
				R.drawable.my_icon_myinfo, UserMessageActivity.class);
		MyFunctionItem setting = new MyFunctionItem("设置",
				R.drawable.my_icon_set, MySettingActivity.class);
		return new MyFunctionItem[] { application, info, setting };
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeRefresh && resultCode == RESULT_OK) {
			showLoadingDialog();
			HttpRequestUtils.loadPersonData(context, mUiHandler, tag,
					0);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent intent = new Intent();
		intent.setClass(HomeActivity.this, MessageService.class);
		// The service is unbound with the same connection object, and both receivers registered in
		// onCreate are unregistered here.
		unbindService(serviceConnection);
		unregisterReceiver(mr);
		unregisterReceiver(exitReceiver);
	}


	private void bindUserInfo() {
		// Expects borrower to be non-null. An empty name hides the name view, while the phone is
		// always set.
		if (TextUtils.isEmpty(borrower.getName())) {
			userNameView.setVisibility(View.GONE);
		} else {
			userNameView.setVisibility(View.VISIBLE);
			userNameView.setText(borrower.getName());
		}
		userPhoneView.setText(borrower.getMobile());
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 监控/拦截/屏蔽返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// While the menu is open, back only calls slidingMenu.open() and never counts toward
			// exiting.
			if (slidingMenu.isOpen()) {
				slidingMenu.open();
			} else {
				// Two presses within 2000 ms exit. For example, a press at t and another at t+1500
				// send the exit broadcast and finish, while a second press at t+2500 shows the
				// toast again and resets the time.
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					showToastShort("再按一次退出程序");
					lastBackPressTime = System.currentTimeMillis();
				} else {
					Intent intent = new Intent();
					intent.setAction("com.example.scoolmate.exit");
					sendBroadcast(intent);

					this.finish();
				}
			}

			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        // onResume can only hide the red dot; showing it is left to MessageReceiver.
        if(!AppSession.getInstance().hasMessage()) {
        	messageRedDot.setVisibility(View.GONE);
        }
        
        CreditApplication.getInstance();
        if(CreditApplication.hasKey("mine_need_update")) {
        	CreditApplication.getInstance();
        	// The flag triggers one person-data reload and is then reset to false, so later
        	// resumes skip the reload until something sets it again.
        	if((Boolean)CreditApplication.get("mine_need_update")) {
        		showLoadingDialog();
        		HttpRequestUtils.loadPersonData(context, mUiHandler, tag, 0);
        		CreditApplication.getInstance();
        		CreditApplication.put("mine_need_update", false);
        	}
        }

	
	}

	/**
	 * The dot state is mirrored into AppSession so onResume can hide the dot later. A missing
	 * extra counts as false.
	 */
	class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra("has_message", false)) {
				messageRedDot.setVisibility(View.VISIBLE);
				AppSession.getInstance().setHasMessage(true);
			} else {
				messageRedDot.setVisibility(View.GONE);
				AppSession.getInstance().setHasMessage(false);
			}
		}
	}

	/**
	 * Calls slidingMenu.open() and blanks the name and phone texts; the borrower field and the
	 * saved session data are left as they are.
	 */
	class ExitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			slidingMenu.open();
			userNameView.setText("");
			userPhoneView.setText("");
		}
	}


	private void adjustItemWidths() {
		// Each button width is (screenWidth - 1dp in px) / 2 with integer division; for example, a
		// 1080 px screen at density 3 gives (1080 - 3) / 2 = 538.
		int screenWidth = DisplayUtils.getScreenSize(context)[0];

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) speedLoanButton.getLayoutParams();
		lp.width = (screenWidth - DensityUtils.dip2px(context, 1.0F)) / 2;
		speedLoanButton.setLayoutParams(lp);
		// All four buttons share this one LayoutParams object, so a later change to it affects all
		// of them.
		bigLoanButton.setLayoutParams(lp);
		creditCardButton.setLayoutParams(lp);
		searchButton.setLayoutParams(lp);
	}

}
