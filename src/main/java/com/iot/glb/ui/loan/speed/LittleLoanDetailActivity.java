/*
 * Shows a loan product's detail screen and walks the user from it into an application. setUpDatas
 * first fills the views from the intent's product, amount and term, then requests the full product
 * detail. Every network reply comes back through handleUiMessage, which branches on msg.arg1: 0
 * for the product detail, 1 for the order-count lookup and 2 for the apply result. The shared
 * fields product, loanLimit, interestList, selectedInterest and the text in moneyInput carry state
 * between these replies, the term picker (onItemClick) and adjustLoanAmount, which recomputes the
 * interest.
 */
package com.iot.glb.ui.loan.speed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.d.b.c_2;
import com.duorong.jielema.R;
import com.iot.glb.adapter.InterestAdapter;
import com.iot.glb.adapter.ProductDialogAdapter;
import com.iot.glb.session.AppSession;
import com.iot.glb.base.BaseActivity;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.Apply;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.InterestList;
import com.iot.glb.bean.LoanForm;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserBorrower;
import com.iot.glb.utils.DisplayOptionsManager;
import com.iot.glb.utils.ListUtils;
import com.iot.glb.net.HttpDataMsgUtil;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.RequestController;
import com.iot.glb.net.SerCodeAndNo;
import com.iot.glb.widght.ListDialog;
import com.iot.glb.widght.PickerDialog;
import com.iot.glb.widght.ResizeLayout;
import com.ppdai.loan.PPDLoanAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小贷详情
 */
public class LittleLoanDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView detailName3View;
	private TextView detailIntroduce3View;
	private Button applyButton;
	private ResizeLayout resizeLayout;
	private ImageView backImage;
	//网络获取
	Product product;
	private String loanMoney;
	String loanLimit;
	private String productId;
	/**
	 * The term list exactly as the server sent it. onItemClick indexes into this list by picker
	 * position, so its order must match the picker rows.
	 */
	private ArrayList<InterestList> interestList;
	/**
	 * A filtered copy of interestList, built by ListUtils.filterInterestList in showProductDetail.
	 */
	ArrayList<InterestList> interestRows;
	private InterestList selectedInterest;
	InterestAdapter listAdapter;
	private TextView speedRateText;
	//产品列表弹出框
	ListDialog productDialog;
	ProductDialogAdapter dialogAdapter;
	
	//期限选择弹出框
	PickerDialog pickerPopup;
	//贷款最小金额
	int minAmount;
	//贷款最大金额
	private int maxAmount;
	/**
	 * Taken from the intent's product in setUpDatas. handleUiMessage replaces product with the
	 * server's detail object, so this id is copied back onto product, when it is non-empty, before
	 * product is passed to another screen.
	 */
	String imageClickId;
	private TextView monthText;
	private TextView dayText;
	private TextView lixiText;
	private TextView littleMoneyText;
	private TextView lixiUnitText;
	private TextView money2Text;
	private TextView totalMoneyText;
	private TextView monthMoneyText;
	private ImageView productImage;
	private TextView productNameText;
	private TextView peopleNumText;
	private TextView payTypeText;
	private TextView scopeText;
	private TextView termScopeText;
	EditText moneyInput;
	private TextView loanMonthText;
	private TextView conditionText;
	private TextView materialText;
	private TextView detailText;
	private TextView month2Text;
	private TextView detailName1View;
	private TextView detailIntroduce1View;
	private TextView detailName2View;
	private TextView detailIntroduce2View;
	public final int productRequestCode = 1;
	public final int searchRequestCode = 2;
	boolean firstLoad = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_little_loan_detail);
		// setUpViews must run before setUpDatas, because setUpDatas writes to the view fields that
		// setUpViews looks up.
		setUpViews();
		setUpDatas();
		setListenner();
	}

	@Override
	protected void handleUiMessage(Message msg) {
		// Every reply hides the loading dialog before it is handled. The apply branch shows the
		// dialog again before it sends a second request.
		hideLoadingDialog();
		super.handleUiMessage(msg);
		// msg.what 1 carries a reply to be handled by msg.arg1; msg.what 2 only shows the
		// load-failure toast.
		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 0:
				BaseResult pResult = (BaseResult) msg.obj;
				if(isSuccess(pResult)){
					// The server's detail object replaces the product from the intent. Later
					// branches read jumptype, id and company from this object.
					product = (Product) pResult.getResult();
					showProductDetail(product);
				}
				break;
			case 1:
				BaseResult orderResult = (BaseResult) msg.obj;
				if(isSuccess(orderResult)){
					HashMap<String, String> hm = (HashMap<String, String>) orderResult.getResult();
					if(hm.containsKey("count")){
						String countStr = hm.get("count");
						// If the count is anything other than "0", an apply request is built from
						// the current input. If the count is exactly "0", the product, amount and
						// term are passed straight to RealProductActivity.
						if(!countStr.equals("0")){
							//申请新单
							UserBorrower user=new UserBorrower();
							String mobile=AppSession.getInstance().getMobile();
							user.setMobile(mobile);
							LoanForm forms=new LoanForm();
							String loanamount=moneyInput.getText().toString();
							forms.setLoanamount(loanamount);
							forms.setLoanlong(loanLimit);
							forms.setProducttypeId("0");
							forms.setProductId(product.getId());
							// When the application holds no "module" value, module stays empty.
							String module=""; 
							if(CreditApplication.getInstance().hasKey("module")){
								module=(String) CreditApplication.getInstance().get("module");
							}
							forms.setModule(module);
							Apply apply=new Apply();
							apply.setLoanForm(forms);
							apply.setUserBorrower(user);
							showLoadingDialog();
							// The trailing 2 matches the arg1 case below that reads the apply
							// result as a BaseResultList.
							HttpRequestUtils.loadApply(apply, context, mUiHandler, tag, 2);
						
						}else{
							Bundle b = new Bundle();
							if(!TextUtils.isEmpty(imageClickId)){
								product.setImageclickid(imageClickId);
							}
							b.putParcelable("product", product);
							b.putString("loan_money", moneyInput.getText().toString());
							b.putString("loan_limit", loanLimit);
							startActivity(RealProductActivity.class, b);
						}
					}
				}
				break;
			case 2:
				BaseResultList applyResult = (BaseResultList) msg.obj;
				if(isSuccessList(applyResult)){
					// When jumptype is "2", control goes to the PPDLoanAgent SDK with the session
					// mobile, and the method returns before any bundle is built.
					if ("2".equals(product.getJumptype())) {
						PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
						return;
					}else{
					//申请跳转
					Bundle bundle=new Bundle();
					if(!TextUtils.isEmpty(imageClickId)){
						product.setImageclickid(imageClickId);
					}
					bundle.putParcelable("product", product);
					HashMap<String, String> hm= (HashMap<String, String>) applyResult.getResult();
					if(null!=hm){
						if(hm.containsKey("id")){
						bundle.putString("id", hm.get("id"));
						}
					}
					// When jumptype is "9", the product's company field is parsed as a URI and
					// opened with ACTION_VIEW. Any exception from startActivity, such as no
					// handler for the URI, is printed and otherwise ignored.
					if("9".equals(product.getJumptype())){
						 Uri uri = Uri.parse(product.getCompany());  
						 Intent it = new Intent(Intent.ACTION_VIEW, uri);  
						 try { startActivity(it); }
						     catch(Exception e) { e.printStackTrace(); }  
					}else{
					startActivity(LittleLoanJumpActivity.class, bundle);
					}
					}
					
				}else if(applyResult!=null && applyResult.getResponseCode()!=null && applyResult.getResponseCode().equals("0004") ){
					if ("2".equals(product.getJumptype())) {
						PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
						return;
					}else{
					HashMap<String, String> hm= (HashMap<String, String>) applyResult.getResult();
					if(hm!=null && hm.containsKey("url") && hm.get("url")!=null){
						Bundle bundle=new Bundle();
						if(!TextUtils.isEmpty(imageClickId)){
							product.setImageclickid(imageClickId);
						}
						product.setCompany(hm.get("url"));
						if(null!=hm){
							if(hm.containsKey("id")){
							bundle.putString("id", hm.get("id"));
							}
						}
						bundle.putParcelable("product", product);
						startActivity(LittleLoanJumpActivity.class, bundle);
					}
					}
				}else if(applyResult!=null && applyResult.getResponseCode()!=null && applyResult.getResponseCode().equals("0005") ){
					if ("2".equals(product.getJumptype())) {
						PPDLoanAgent.getInstance().initLaunch(context, AppSession.getInstance().getMobile());
						
					}else{
					if(null!= applyResult.getResultList() && applyResult.getResultList().getRows()!=null ){
						List<Product> produts = applyResult.getResultList().getRows();
			        	  //弹出产品列表
			        	  if(productDialog==null){
		            		  productDialog = new ListDialog(context);
		            	  }
		            	  productDialog.show();
		            	  // The dialog's button goes to this activity's onClick, which opens
		            	  // LittleLoanActivity.
		            	  productDialog.setOnButtonClickListener((View.OnClickListener) this);
		            	  dialogAdapter = new ProductDialogAdapter(produts, context, R.layout.item_product_dialog, DisplayOptionsManager.getInstance().getImageLoader(context));
		            	  productDialog.setAdapter(dialogAdapter);
		            	  productDialog.setOnItemClickListener(new ProductDialogListener(this));
					}
					}
				}
				break;
			
			}
			break;
		case 2:
			// msg.what 2 only shows a toast and leaves the screen as it was.
			showToastShort("加载失败");
			break;
		}

	}

	@Override
	protected void setUpDatas() {
		// The extras must hold a "product" parcelable: imageClickId and the lines below read it
		// without a null check.
		product = getIntent().getExtras().getParcelable("product");
		loanMoney = getIntent().getExtras().getString("loan_money");
		loanLimit = getIntent().getExtras().getString("loan_limit");
		productId = getIntent().getExtras().getString("product_id");
		imageClickId = product.getImageclickid();
		// The product's default credit date wins over the loan_limit extra whenever it is
		// non-empty, and the same choice is made for the term label and for the request below.
		monthText.setText(TextUtils.isEmpty(product.getDefalutcreditdate()) ? loanLimit : product.getDefalutcreditdate());
		totalMoneyText.setText(loanMoney);
		moneyInput.setText(loanMoney);
		moneyInput.setSelection(moneyInput.getText().toString().length());
		// A ratetype of "2" switches every term label to days with a daily rate; any other value,
		// including null, uses months with a monthly rate.
		if (product.getRatetype() != null && product.getRatetype().equals("2")) {
			loanMonthText.setText((TextUtils.isEmpty(product.getDefalutcreditdate()) ? loanLimit : product.getDefalutcreditdate()) + "天");
			termScopeText.setText("7-40天");
			month2Text.setText("天");
			speedRateText.setText("日利率");
		}else{
			loanMonthText.setText((TextUtils.isEmpty(product.getDefalutcreditdate()) ? loanLimit : product.getDefalutcreditdate()) + "个月");
			termScopeText.setText("3个月-5年");
			month2Text.setText("个月");
			speedRateText.setText("月利率");
		}
		showLoadingDialog();
		// The detail request sends the product's default money and credit date, falling back to
		// the intent values when those are empty. Its trailing 0 matches the arg1 case that calls
		// showProductDetail.
		HttpRequestUtils.loadProductDetail(product.getId(), TextUtils.isEmpty(product.getDefaultmoney()) ? loanMoney: product.getDefaultmoney(),
				 TextUtils.isEmpty(product.getDefalutcreditdate()) ? loanLimit : product.getDefalutcreditdate(), Product.class, context, mUiHandler, tag,
				0);
	}

	@Override
	protected void setListenner() {
		// Each listener object is given this activity.
		applyButton.setOnClickListener(new ApplyClickListener(this));
		resizeLayout.setOnResizeListener(new KeyboardResizeListener(this));
		
		loanMonthText.setOnClickListener(new LoanMonthClickListener(this));
		
		backImage.setOnClickListener(new BackClickListener2(this));
	}

	@Override
	protected void setUpViews() {
		monthText = (TextView) findViewById(R.id.product_detail_month);
		dayText = (TextView) findViewById(R.id.product_detail_day);
		lixiText = (TextView) findViewById(R.id.product_detail_lixi);
		lixiUnitText = (TextView) findViewById(R.id.detail_lixi);
		money2Text = (TextView) findViewById(R.id.detail_money2);
		littleMoneyText = (TextView) findViewById(R.id.little_detail_money);
		totalMoneyText = (TextView) findViewById(R.id.product_detail_totalMoney);
		monthMoneyText = (TextView) findViewById(R.id.product_detail_monthMoney);
		productImage = (ImageView) findViewById(R.id.product_detail_image);
		productNameText = (TextView) findViewById(R.id.product_detail_name);
		peopleNumText = (TextView) findViewById(R.id.product_detail_peopleNum);
		payTypeText = (TextView) findViewById(R.id.product_detail_payType);
		scopeText = (TextView) findViewById(R.id.product_detail_fanwei);
		termScopeText = (TextView) findViewById(R.id.product_detail_qixianfanwei);
		moneyInput = (EditText) findViewById(R.id.product_detail_money);
		loanMonthText = (TextView) findViewById(R.id.product_detail_daikuan_month);
		conditionText = (TextView) findViewById(R.id.product_detail_tiaojian);
		materialText = (TextView) findViewById(R.id.product_detail_cailiao);
		detailText = (TextView) findViewById(R.id.product_detail_detail);
		detailName1View = (TextView) findViewById(R.id.detail_name1);
		detailIntroduce1View = (TextView) findViewById(R.id.detail_introduce1);
		detailName2View = (TextView) findViewById(R.id.detail_name2);
		detailIntroduce2View = (TextView) findViewById(R.id.detail_introduce2);
		month2Text = (TextView) findViewById(R.id.product_detail_month2);
		detailName3View = (TextView) findViewById(R.id.detail_name3);
		detailIntroduce3View = (TextView) findViewById(R.id.detail_introduce3);
		applyButton = (Button) findViewById(R.id.product_detail_shenqing);
		resizeLayout = (ResizeLayout) findViewById(R.id.little_detail_linear);
		speedRateText = (TextView) findViewById(R.id.speed_rate);
		backImage = (ImageView) findViewById(R.id.product_detail_back);
	}

	/**
	 * 选中贷款期限
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used to index interestList, the unfiltered list.
		pickerPopup.dismiss();
		if (product.getRatetype() != null && product.getRatetype().equals("2")) {
			loanMonthText.setText(interestList.get(position).getCreditdate() + "天");
		}else{
			loanMonthText.setText(interestList.get(position).getCreditdate() + "个月");
		}
		selectedInterest = interestList.get(position);
		// loanLimit is updated here, so a later apply request or RealProductActivity receives the
		// term the user picked.
		loanLimit = selectedInterest.getCreditdate();
		monthText.setText("" + selectedInterest.getCreditdate());
		String loanA = moneyInput.getText().toString();
		// Interest is recalculated only when the amount field is not empty. A non-numeric amount
		// would make parseDouble throw.
		if (!TextUtils.isEmpty(loanA)) {
			double loanAmount = Double.parseDouble(loanA);
			double lixi;
			// Interest type "1" uses ListUtils.calcInstallmentInterest; any other type uses
			// calcLumpSumInterest. Both take the amount, the term as an int and the rate. The
			// result is shown to one decimal, so 123.456 becomes "123.5".
			if ("1".equals(selectedInterest.getType())) {
				lixi = ListUtils.calcInstallmentInterest(loanAmount, Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
			} else {
				lixi = ListUtils.calcLumpSumInterest(loanAmount, Integer.parseInt(selectedInterest.getCreditdate()), selectedInterest.getMonthinterest());
			}
			lixiText.setText(String.format("%.1f", lixi));
			monthMoneyText.setText(""+selectedInterest.getMonthinterest());
		}
	}

	/*=======================接口调用======================*/
	/**
	 * 产品详情接口加载完成，在这里展现
	 */
	private void showProductDetail(Product product) {
		// Does nothing on a null product, which leaves the values set in setUpDatas on screen.
		if (product != null) {
			productNameText.setText(product.getName());
			DisplayOptionsManager.getInstance().getImageLoader(context).a(productImage, product.getImagepath());
			//购买人数
			peopleNumText.setText(product.getJoincount() + "人");
			//放款范围		
			
			if (product.getTarget() != null && product.getTarget().equals("2")) {
				
				// A target of "2" labels the range and amount units as 万; any other value uses 元.
				scopeText.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "万");
			}else{
				scopeText.setText(product.getCreditminamount() + "-" + product.getCreditmaxamount() + "元");
			}
			
			if (product != null && product.getTarget() != null && product.getTarget().equals("2")) {
				lixiUnitText.setText("万");
				money2Text.setText("万");
				littleMoneyText.setText("万");
			}else{
				lixiUnitText.setText("元");
				money2Text.setText("元");
				littleMoneyText.setText("元");
			}
			//贷款期限(区间)
			if (product.getRatetype() != null && product.getRatetype().equals("2")) {
				loanMonthText.setText(product.getDefalutcreditdate() + "天");
				month2Text.setText("天");
				speedRateText.setText("日利率");
			}else{
				loanMonthText.setText(product.getDefalutcreditdate() + "个月");
				month2Text.setText("个月");
				speedRateText.setText("月利率");
			}
			//贷款金额(本地显示)
			monthText.setText(product.getDefalutcreditdate());
			// The amount passed in the intent takes priority over the product's default money.
			moneyInput.setText(TextUtils.isEmpty(loanMoney) ? product.getDefaultmoney() : loanMoney);
			moneyInput.setSelection(moneyInput.getText().toString().length());
			minAmount = product.getCreditminamount();
			maxAmount = product.getCreditmaxamount();
			interestList = product.getInterest();
			
			termScopeText.setText(ListUtils.getTermRangeText(interestList,product));
			interestRows = ListUtils.filterInterestList(interestList,product);
			//产品详情
			detailText.setText(product.getRemark());
			//到账金额
			totalMoneyText.setText(loanMoney);
			conditionText.setText(product.getApply());
			materialText.setText(product.getProof());
			
			dayText.setText(product.getCreditdate());
			
			// totalinterest is parsed as a number and divided by 10000 before display, so "25000"
			// shows as "2.5". An empty or non-numeric value throws here.
			lixiText.setText(String.format("%.1f", Double.parseDouble(product.getTotalinterest()) / 10000.00));
			if (product != null 
					&& "2".equals(product.getRepaymenttype())) {
				payTypeText.setText("全额");
			}else{
				payTypeText.setText("分期");
			}
			selectedInterest = new InterestList();
			// loanLimit falls back to the product's default credit date only when no term came in
			// the intent.
			loanLimit = TextUtils.isEmpty(loanLimit) ? product.getDefalutcreditdate() : loanLimit;
			selectedInterest.setCreditdate(TextUtils.isEmpty(loanLimit) ? product.getDefalutcreditdate() : loanLimit);
			selectedInterest.setType(product.getInteresttype());
			// A product-level monthly rate takes priority. Otherwise the first entry of
			// interestList supplies the rate and the term labels, while selectedInterest keeps the
			// creditdate set just above.
			if (!TextUtils.isEmpty(product.getMonthinterest())) {
				selectedInterest.setMonthinterest(Double.parseDouble(product.getMonthinterest()));
			} else {
				if (interestList != null && interestList.size() > 0) {
					selectedInterest.setMonthinterest(interestList.get(0).getMonthinterest());
					monthText.setText(interestList.get(0).getCreditdate());
					if (product.getRatetype() != null && product.getRatetype().equals("2")) {
						loanMonthText.setText(interestList.get(0).getCreditdate() + "天");
					}else{
						loanMonthText.setText(interestList.get(0).getCreditdate() + "个月");
					}
				}
			}
			monthMoneyText.setText(""+selectedInterest.getMonthinterest());
			// The amount text must parse as an int here. adjustLoanAmount then clamps it and fills
			// in the interest, monthly rate and total.
			adjustLoanAmount(Integer.parseInt(moneyInput.getText().toString()));
			firstLoad = false;
		}

	}

	/**
	 * 调整借款金额
	 */
	void adjustLoanAmount(int money) {
		// Clamps the amount to [minAmount, maxAmount]. With a range of 500 to 5000, an input of
		// 100 is rewritten as "500" and 9000 as "5000". Values inside the range are left as typed.
		if (money < minAmount) {
			moneyInput.setText("" + minAmount);
			moneyInput.setSelection(moneyInput.getText().toString().length());
		} else if (money > maxAmount) {
			moneyInput.setText("" + maxAmount);
			moneyInput.setSelection(moneyInput.getText().toString().length());
		} 
		// The interest is computed from the field text after clamping, so it always uses the
		// clamped amount, not the money argument.
		if (selectedInterest != null) {
			
			double lixi;
			if ("1".equals(selectedInterest.getType())) {
				lixi = ListUtils.calcInstallmentInterest(Double.parseDouble(moneyInput.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()),
						selectedInterest.getMonthinterest());
			} else {
				lixi = ListUtils.calcLumpSumInterest(Double.parseDouble(moneyInput.getText().toString()), Integer.parseInt(selectedInterest.getCreditdate()),
						selectedInterest.getMonthinterest());
			}

			lixiText.setText(String.format("%.1f", lixi));
			monthMoneyText.setText(""+selectedInterest.getMonthinterest());
			
			// The total is the clamped amount shown as a double, so "500" is displayed as "500.0".
			double total = Double.parseDouble(moneyInput.getText().toString());
			totalMoneyText.setText(""+total);
		}
	}

	/**
	 * 特色产品
	 * 
	 * @param productDetail
	 *            表示产品特色
	 */
	private void setDetailItems(String productDetail) {
		if (productDetail != null) {
			// Expects exactly three "|"-separated parts, each written as "name-intro", such as
			// "A-x|B-y|C-z". Any other count of parts leaves the views unchanged.
			String[] ranges = productDetail.split("\\|");
			if (ranges != null) {
				try {
					if (ranges.length == 3) {
						for (int i = 0; i < ranges.length; i++) {
							String range = ranges[i];
							if (range != null) {
								// A part with no "-" makes detail[1] throw. The catch below prints
								// the exception, and the rows filled before that part stay on
								// screen.
								String[] detail = range.split("-");
								if (i == 0) {
									detailName1View.setText(detail[0]);
									detailIntroduce1View.setText(detail[1]);
								} else if (i == 1) {
									detailName2View.setText(detail[0]);
									detailIntroduce2View.setText(detail[1]);
								} else if (i == 2) {
									detailName3View.setText(detail[0]);
									detailIntroduce3View.setText(detail[1]);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}
	/**
	 * 订单最后跳转
	 */
	final void loadSearchOrder(){
		showLoadingDialog();
		// Builds a POST request with the SearchOrder service code and no extra parameters.
		com.a.a.d.d requestData= HttpDataMsgUtil.getBasicRequestData(SerCodeAndNo.SearchOrder.getNo(), null, null, null, null);
		Type type=new SearchOrderTypeToken(this).getType();
		// The 1 passed to RequestController matches the arg1 case that reads the "count" map.
		// SearchOrderTypeToken supplies the generic type used to parse the reply.
		RequestController<BaseResult> controller=new RequestController<BaseResult>(context,type,mUiHandler,1);
		controller.loadData(c_2.a_2.POST, "",requestData, tag);
	}
	@Override
	public void onClick(View v) {
		// Registered as the button listener of the product list dialog. It opens
		// LittleLoanActivity without any bundle.
		startActivitywithnoBundle(LittleLoanActivity.class);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The prompt is shown only once per session: the flag is set after the first showing, so
		// later resumes skip it. It is the screen's loading dialog, which the next reply hides.
		if(!AppSession.getInstance().isInfoRefreshed() && !AppSession.getInstance().isRefreshPromptShown()){
			if(context!=null){
				showLoadingDialog();
			}
			AppSession.getInstance().setRefreshPromptShown(true);
		}
		
	}
}
