/*
 * Drives a home screen that shows the user's credit limit, a looping banner carousel, a scrolling
 * text ticker and sign-in and notice buttons. MainPresenter results arrive through the show*
 * callbacks, which fill the views and cache limitBean. Click handlers read that cache to choose
 * between authentication screens and target pages. lazyLoad sends the first requests only once the
 * fragment is visible, its views exist and no load has yet succeeded. String events from EventBus
 * refresh labels or re-request data after login, logout, limit updates or new messages.
 */
package com.iot.glb.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticActivity;
import com.iot.glb.base.mvp.BaseMvpNoTitleFragment;
import com.iot.glb.base.mvp.BasePresenter;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.HomeImage;
import com.iot.glb.bean.HomeLimitBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.ResultList;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.ui.loan.earncredit.IdentifyMainActivity;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.ui.mine.MyNoticeActivity;
import com.iot.glb.ui.sign.SignInActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.utils.UpdateUtils;
import com.iot.glb.widght.AutoScrollViewPager;
import com.iot.glb.widght.UpMarqueeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainFragment extends BaseMvpNoTitleFragment implements MainContract.IMainView {
    /**
     * Request code handed to MainAuthorizationJumpUtils.jumpToAuthentication whenever it may start
     * an authentication screen from this fragment.
     */
    private static final int REQUEST_CODE = 1;
    private AutoScrollViewPager bannerPager;
    private TextView signInButton;
    private TextView titleText;
    private TextView moneyNoticeText;
    private TextView moneyText;
    private ImageView noticeIcon;
    private TextView noticeBadgeText;
    private LinearLayout tieLayout;
    private TextView moneyDetailText;
    private Button applyButton;
    private UpMarqueeTextView marqueeText;
    /**
     * Padded banner list: a copy of the last real image, then all real images, then a copy of the
     * first, so the pager can appear to wrap around.
     */
    private ArrayList<HomeImage> bannerImages = new ArrayList<>();
    private List<String> marqueeItems = new ArrayList<>();
    /**
     * Index in the padded list that the pager snaps to when scrolling stops; kept between 1 and
     * lastRealPage.
     */
    private int currentPage = 1;
    /**
     * Index of the last real image, which is the padded size minus 2; with 3 images the padded
     * size is 5 and this is 3.
     */
    private int lastRealPage = 0;
    /**
     * Set by onPageSelected and cleared on the next idle scroll state, so the snap to currentPage
     * happens once per page change.
     */
    private boolean pageSelected = false;
    private int loanLimit = 0;
    /**
     * Last successful home-limit result; null until showHomeLimit succeeds, and read by the
     * authentication checks and the amount detail page.
     */
    private HomeLimitBean limitBean;
    /**
     * Banner image most recently clicked; showAuthResult reads its product id after the presenter
     * answers.
     */
    private HomeImage selectedImage;
    /**
     * Set in createView so lazyLoad never touches the presenter or views before they exist.
     */
    private boolean viewReady = false;
    /**
     * Set only after a successful home-limit or home-image response, so a failed load lets a later
     * lazyLoad call try again.
     */
    private boolean dataLoaded = false;
    private int count;
    private long currentTime;

    public MainFragment() {
    }

    @Override
    public BasePresenter createPresenter() {
        // Presenter comes from newPresenter, so it is a MainPresenter, which the casts to
        // MainPresenter throughout the class rely on.
        return newPresenter();
    }

    @Override
    public void showHomeLimit(BaseResult<HomeLimitBean> result) {
        // Loading indicator is dismissed whether or not the result counts as a success.
        boolean isSuccess = handleResult(result);
        dismissLoading();
        if (isSuccess) {
            dataLoaded = true;
            limitBean = result.getResult();
            ((MainPresenter) presenter).saveAuthStatus(limitBean);
            if (!TextUtils.isEmpty(limitBean.getLoanlimit())) {
                loanLimit = Integer.parseInt(limitBean.getLoanlimit());
                // A limit of 0 leaves the existing notice and amount labels unchanged.
                if (loanLimit != 0) {
                    moneyNoticeText.setText("当前信用额度");
                    moneyText.setText("" + loanLimit);
                }
            }
            if (result != null) {
                if (limitBean != null) {
                    if (!TextUtils.isEmpty(limitBean.getUsertoken())) {
                        // Token is only overwritten when the response carries a non-empty one, so
                        // the stored token is otherwise kept.
                        UserInfoPref.getInstance().setUsertoken(limitBean.getUsertoken());
                    }
                }
            }
        }
    }

    @Override
    public void showHomeImages(BaseResultList<String, HomeImage> response) {
        boolean isSuccess = handleResultList(response);
        if (isSuccess) {
            dataLoaded = true;
            ResultList<HomeImage> resultList = response.getResultList();
            if (resultList != null) {
                if (resultList.getRows() != null) {
                    if (resultList.getRows().size() > 0) {
                        // Cast assumes the rows list is an ArrayList.
                        ArrayList<HomeImage> list = (ArrayList<HomeImage>) resultList.getRows();
                        bannerImages.addAll(list);
                        // Page margin of 20 and an offscreen limit of 3 keep neighbouring banners
                        // laid out beside the current one.
                        bannerPager.setPageMargin(20);
                        bannerPager.setOffscreenPageLimit(3);
                        // Padded list is rebuilt from scratch: rows [A, B, C] become [C, A, B, C,
                        // A] and lastRealPage becomes 3.
                        bannerImages.clear();
                        bannerImages.add(list.get(list.size() - 1));
                        bannerImages.addAll(list);
                        bannerImages.add(list.get(0));
                        lastRealPage = bannerImages.size() - 2;
                        bannerPager.setImageList(bannerImages, 1);
                        // Jumps without animation to index 1, the first real image, so the leading
                        // copy is never shown at start.
                        bannerPager.setCurrentItem(1, false);
                    }
                }
            }
            if (response != null) {
                if (response.getResult() != null) {
                    String str = response.getResult();
                    // Ticker lines come from one comma-separated string, so "a,b" yields two
                    // entries; Arrays.asList gives a fixed-size list backed by the split array.
                    String[] split = str.split("\\,");
                    if (split != null) {
                        if (split.length > 0) {
                            marqueeItems = Arrays.asList(split);
                            marqueeText.setAutoUpMarqueeList(marqueeItems);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showUserInfo(BaseResult<HashMap<String, String>> response) {
        boolean isSuccess = handleResult(response);
        if (isSuccess) {
            HashMap<String, String> result = response.getResult();
            if (result != null) {
                // Server value under "systime" is stored in the application-wide store under the
                // key "rate".
                if (result.containsKey("systime")) {
                    String time = result.get("systime");
                    CreditApplication.getInstance();
                    CreditApplication.put("rate", time);
                }
            }
        }
    }

    @Override
    public void showAuthResult(BaseResult<HashMap<String, String>> result) {
        boolean isSuccess = handleResult(result);
        if (isSuccess) {
            HashMap<String, String> response = result.getResult();
            // Auth status is resolved from the cached limitBean before branching, because both the
            // quick and the product paths need it.
            AuthStatus status = MainAuthorizationJumpUtils.resolveAuthStatus(limitBean);//判断综合认证逻辑
            if (response != null) {
                if (response.containsKey("admit")) {//判断是否快捷认证
                    // An admit of "0" selects the quick path: it records "0", then either lets
                    // jumpToAuthentication open a missing step or opens SpeedLoanActivity; the
                    // return skips the product path.
                    if ("0".equals(response.get("admit"))) {//快捷认证
                        CreditApplication.getInstance().setAdmit("0");
                        if (status == null) {
                            showShortToast("网络不给力，请换个网络重新再试");
                        } else {
                            if (!MainAuthorizationJumpUtils.jumpToAuthentication(status, activity, REQUEST_CODE, this)) {
                                openActivity(SpeedLoanActivity.class);
                            }
                        }
                        return;
                    }
                }
            }
            //非快捷认证，跳转产品明细
            CreditApplication.getInstance().setAdmit("1");
            CreditApplication.getInstance().setProductId(selectedImage.getProductid());
            if (status == null) {
                showShortToast("网络不给力，请换个网络重新再试");
            } else {
                if (!MainAuthorizationJumpUtils.jumpToAuthentication(status, activity, REQUEST_CODE, this)) {
                    //认证信息没有问题，跳转产品明细
                    openProductDetail(selectedImage, R.id.position);
                }
            }
        }
    }


    @Override
    protected void initEvents() {
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click is logged with the page title and button name joined by "_", or an empty
                // label when pageUrl is null.
                loadStatic(ClickBtNameAndvalue.home_sign_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.home_sign_bt.getName());
                CreditApplication.getInstance();
                // checkLogin decides whether to continue; the sign-in page opens only for a
                // logged-in user.
                boolean isLogin = CreditApplication.checkLogin(activity);
                if (isLogin) {
                    openActivity(SignInActivity.class);
                }
            }
        });
        noticeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.message.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.message.getName());
                // Without a stored token, login opens with login_from "0" under request code 2,
                // and onActivityResult opens the notices after a successful login.
                if (TextUtils.isEmpty(UserInfoPref.getInstance().getUsertoken())) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    Bundle b = new Bundle();
                    b.putString("login_from", "0");
                    intent.putExtras(b);
                    startActivityForResult(intent, 2);
                } else {
                    openActivity(MyNoticeActivity.class);
                }
            }
        });
        applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CreditApplication.getInstance();
                boolean isLogin = CreditApplication.checkLogin(activity);
                if (isLogin) {
                    loadStatic(ClickBtNameAndvalue.home_applynow_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.home_applynow_bt.getName());
                    // Apply button always takes the quick path: admit "0", then an authentication
                    // check, and SpeedLoanActivity only when no step is pending.
                    CreditApplication.getInstance().setAdmit("0");
                    AuthStatus status = MainAuthorizationJumpUtils.resolveAuthStatus(limitBean);//判断综合认证逻辑
                    if (status == null) {
                        showShortToast("网络不给力，请换个网络重新再试");
                    } else {
                        if (!MainAuthorizationJumpUtils.jumpToAuthentication(status, activity, REQUEST_CODE, MainFragment.this)) {
                            //认证信息没有问题，跳转快捷认证
                            LogUtil.Log.info(tag, "jump");
                            openActivity(SpeedLoanActivity.class);
                        }
                    }
                }
            }
        });
        moneyText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.limit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.limit_bt.getName());
                CreditApplication.getInstance();
                boolean isLogin = CreditApplication.checkLogin(activity);
                if (isLogin) {
                    openActivity(IdentifyMainActivity.class);
                }
            }
        });
        // Same action as tapping the amount text: log the click and open IdentifyMainActivity for
        // a logged-in user.
        tieLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.limit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.limit_bt.getName());
                CreditApplication.getInstance();
                boolean isLogin = CreditApplication.checkLogin(activity);
                if (isLogin) {
                    openActivity(IdentifyMainActivity.class);
                }
            }
        });
        bannerPager.setOnClick(new AutoScrollViewPager.ImageOnCllick() {//图片链接

            @Override
            public void onImageClick(ImageView v, HomeImage image, int position) {
                loadStatic(ClickBtNameAndvalue.lab_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.lab_bt.getName());
                // Clicked image's media code is written to both the media code and the statistics
                // media code before the click is handled.
                UserInfoPref.getInstance().setMediaCode(image.getMediacode());
                UserInfoPref.getInstance().setStaticMediaCode(image.getMediacode());
                selectedImage = image;
                handleBannerClick(image);
            }
        });
        bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                pageSelected = true;
                // Padded copies map back to real pages: with 3 images, selecting 4 gives
                // currentPage 1 and selecting 0 gives currentPage 3.
                if (arg0 > lastRealPage) {
                    currentPage = 1;
                } else if (arg0 < 1) {
                    currentPage = lastRealPage;
                } else {
                    currentPage = arg0;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Once scrolling settles on a padded copy, the pager jumps without animation to
                // the matching real page, so the wrap-around is not visible.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    if (pageSelected) {
                        pageSelected = false;
                        bannerPager.setCurrentItem(currentPage, false);
                    }
                }
                // Dragging pauses automatic scrolling and the idle state resumes it, so
                // auto-scroll never fights a user's swipe.
                if (arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
                    bannerPager.stopAutoScroll();
                } else if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    bannerPager.startAutoScroll();
                }
            }
        });
        moneyDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadStatic(ClickBtNameAndvalue.limit_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.limit_bt.getName());
                Bundle bundle = new Bundle();
                // Current limitBean is passed under "HOMELIMITBEAN" to AmountDetailActivity.
                bundle.putSerializable("HOMELIMITBEAN", limitBean);
                openActivityWithBundle(AmountDetailActivity.class, bundle);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriptions made in initData, and stops the ticker scrolling.
        EventBus.getDefault().unregister(this);
        marqueeText.stopScroll();//停止滚动
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleText.setText("借钱吧");
        // Sign-in icon goes in the left drawable slot only.
        signInButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_icon_signin_nor, 0, 0, 0);
        signInButton.setText("签到");
        CreditApplication.getInstance();
        // Sign-in button is hidden only when the stored "SHOWACTIVITY" value is "false"; a missing
        // key or any other value leaves it visible.
        if (CreditApplication.hasKey("SHOWACTIVITY")) {
            String show ="";
            CreditApplication.getInstance();
            show = (String) CreditApplication.get("SHOWACTIVITY");
            if ("false".equals(show)) {
                signInButton.setVisibility(View.GONE);
            }
        }
        noticeIcon.setImageResource(R.drawable.nav_icon_notice_nor);
        noticeIcon.setVisibility(View.VISIBLE);
        UpdateUtils.checkUpdate(activity, false);
        // Each @Subscribe method here takes a String, so every posted String reaches all four
        // handlers, and each one filters by value.
        EventBus.getDefault().register(this);
    }

    public MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; canceled or failed results are ignored.
        if (resultCode == -1) {
            // Request 20 is first passed to MainAuthorizationJumpUtils, then the "result" extra is
            // parsed as JSON; code 1 marks step 3 of the cached auth status as "1", and other
            // codes change nothing.
            if (requestCode == 20) {
                MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, data, activity);
                String result = data.getExtras().getString("result");
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(activity, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject jsonData = new JSONObject(result);
                        int code = jsonData.getInt("code");
                        switch (code) {
                            case 1:
                                if (limitBean != null) {
                                    if (limitBean.getAuthStatus() != null) {
                                        limitBean.getAuthStatus().setStep3("1");
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        // A malformed JSON string or a missing "code" field is caught here, so the
                        // cached status stays unchanged.
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 2) {
                // Request 2 is the login started from the notice icon; after a successful login
                // the notices open.
                openActivity(MyNoticeActivity.class);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Views are looked up once here and kept in fields for the callbacks and click handlers.
        rootView = inflater.inflate(R.layout.activity_main, null);
        moneyNoticeText = (TextView) rootView.findViewById(R.id.home_moneyNotice);
        moneyText = (TextView) rootView.findViewById(R.id.home_money);
        bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.home_auto_viewpager);
        signInButton = (TextView) rootView.findViewById(R.id.back_button);
        titleText = (TextView) rootView.findViewById(R.id.title_text);
        noticeIcon = (ImageView) rootView.findViewById(R.id.right_button);
        noticeBadgeText = (TextView) rootView.findViewById(R.id.right_red_button);
        tieLayout = (LinearLayout) rootView.findViewById(R.id.tieLinear);
        moneyDetailText = (TextView) rootView.findViewById(R.id.home_money_detail);
        marqueeText = (UpMarqueeTextView) rootView.findViewById(R.id.home_text_switch);
        applyButton = (Button) rootView.findViewById(R.id.apply);
        viewReady = true;
        // viewReady is set before lazyLoad, so the first load can start as soon as the views exist
        // and the fragment is visible.
        lazyLoad();
        return rootView;
    }

    @Subscribe
    public void exitLogin(String flag) {
        // On logout the limit labels, cached loanLimit and message badge return to their empty
        // state.
        if ("exit".equals(flag)) {
            moneyNoticeText.setText("无信用额度");
            moneyText.setText("去提额");
            loanLimit = 0;
            noticeBadgeText.setText("0");
            noticeBadgeText.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void loginSuccess(String flag) {
        // After login, presenter init runs again, which lazyLoad skips while no token is stored.
        if ("login_success".equals(flag)) {
            ((MainPresenter) presenter).init(activity);
        }
    }


    @Subscribe
    public void updateAuthorizationMoney(String message) {
        // A limit-update event re-requests the home images and ticker text.
        if ("jieqianba_money_update".equals(message)) {
            ((MainPresenter) presenter).requestHomeImages();
        }
    }

    @Subscribe
    public void onReceiverMessage(String message) {
        if ("com.iot.glb.message".equals(message)) {
            int userMsgNum = UserInfoPref.getInstance().getUserMessage();
            int activityMsgNum = UserInfoPref.getInstance().getActivityMessage();
            // Badge shows the sum of user and activity messages, for example 2 + 3 shows "5"; a
            // total of zero or less hides it.
            if ((userMsgNum + activityMsgNum) <= 0) {
                noticeBadgeText.setText("0");
                noticeBadgeText.setVisibility(View.GONE);
            } else {
                noticeBadgeText.setText("" + (userMsgNum + activityMsgNum));
                noticeBadgeText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Errors only dismiss the loading indicator; dataLoaded stays false, so lazyLoad may
        // request again later.
        dismissLoading();
    }

    @Override
    protected void lazyLoad() {
        // Home images and presenter init need a stored token, while the user-info request is sent
        // whenever the three conditions hold.
        if (userVisible && viewReady && !dataLoaded) {
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUsertoken())) {
                ((MainPresenter) presenter).requestHomeImages();
            }
            if (!TextUtils.isEmpty(UserInfoPref.getInstance().getUsertoken())) {
                ((MainPresenter) presenter).init(activity);
            }
            ((MainPresenter) presenter).requestUserInfo();
        }
    }

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    /********************************************************产品详情跳转************************************************************************/


    /**
     * 跳转产品明细页面
     *
     * @param image
     */
    private void openProductDetail(HomeImage image, int pos) {
        // Product carries the banner's product id as its tag and goes to ApiLoanDetailActivity
        // both as a parcelable and as the "product_id" string.
        Product product = new Product();
        loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName(), pos + "", product.getProducttag());
        Bundle bundle = new Bundle();
        product.setProducttag(image.getProductid());
        bundle.putParcelable("product", product);
        bundle.putString("product_id", product.getProducttag());
        openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
    }

    /**
     * Logged-in users only: without a product id the banner's bak URL opens in UrlJumpActivity,
     * and with an isfilter of "1" it opens as an invite-friends share page whose URL appends the
     * token, "&" and the static parameters; a banner with neither a product id nor bak does
     * nothing.
     */
    private void handleBannerClick(HomeImage image) {
        CreditApplication.getInstance();
        boolean isLogin = CreditApplication.checkLogin(activity);
        if (isLogin) {
            if (TextUtils.isEmpty(image.getProductid())) {
                if (!TextUtils.isEmpty(image.getBak())) {
                    if (!TextUtils.isEmpty(image.getIsfilter()) && "1".equals(image.getIsfilter())) {//邀请好友
                        Bundle b = new Bundle();
                        b.putString("category", "邀请好友");
                        b.putString("url", image.getBak() + UserInfoPref.getInstance().getUsertoken() + "&" + BaseStaticActivity.getStaticParams(activity));
                        b.putString("type", "share");
                        openActivityWithBundle(UrlJumpActivity.class, b);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("url", image.getBak());
                        b.putString("category", image.getReamrk());
                        b.putString("type", tag);
                        openActivityWithBundle(UrlJumpActivity.class, b);
                    }
                }
            } else {
                ((MainPresenter) presenter).loadMessage(image.getProductid());
            }
        }
    }
}
