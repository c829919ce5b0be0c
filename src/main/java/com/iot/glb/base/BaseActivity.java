package com.iot.glb.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.widght.LoadingDialog;
import com.iot.glb.widght.PermissionNoticeDialog;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Activity 基类: layout and setup order, UI handler, toasts, loading dialog, navigation, result codes
 * and run-time permissions.
 */
public abstract class BaseActivity extends FragmentActivity {

    /** Sent by CreditApplication.sendExitBroadcast and the main screen: every screen closes. */
    public static final String EXIT_ACTION = "com.example.scoolmate.exit";

    protected BaseActivity context = this;
    public String tag = getClass().getSimpleName();
    public Handler mUiHandler = new UiHandler(this);
    protected LoadingDialog dialog;

    /**
     * JPush alias/tags result: success (0) records that the push alias is set for this user.
     */
    protected final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code == 0) {
                UserInfoPref.getInstance().setPushSetTag(true);
            } else {
                LogUtil.Log.error(tag, "set alias/tags failed: " + code);
            }
        }
    };

    private int requestCode;
    private PermissionsResultListener permissionListener;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            finish();
        }
    };

    /**
     * A screen that returns a layout from generateLayout gets it set here, followed by setUpViews,
     * setUpDatas and setListenner. A screen that returns 0 calls setContentView and the three
     * setup methods itself after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        registerReceiver(exitReceiver, new IntentFilter(EXIT_ACTION));
        int layout = generateLayout();
        if (layout != 0) {
            setContentView(layout);
            setUpViews();
            setUpDatas();
            setListenner();
        }
    }

    /**
     * The screen's request tag, its simple class name.
     */
    public String getTag() {
        return tag;
    }

    protected int generateLayout() {
        return 0;
    }

    protected void setUpViews() {
    }

    protected void setUpDatas() {
    }

    protected void setListenner() {
    }

    /**
     * Messages sent to mUiHandler arrive here on the main thread while the screen is alive.
     */
    protected void handleUiMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        mUiHandler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(exitReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if (!dialog.isShowing()) {
            dialog.enableCancel(true);
            dialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Whether the back key or a touch outside closes the loading dialog.
     */
    public void setDialogCannotCansel(boolean cancelable) {
        if (dialog != null) {
            dialog.enableCancel(cancelable);
        }
    }

    /**
     * The text under the loading dialog's spinner; call after showLoadingDialog.
     */
    public void setLoadingNoticeText(String text) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTips(text);
        }
    }

    // ---- list footer (R.layout.layout_footer_loading, text in R.id.loading_tips) ----

    private void setFooterText(View footer, String text, View.OnClickListener retry) {
        if (footer == null) {
            return;
        }
        TextView tips = (TextView) footer.findViewById(R.id.loading_tips);
        if (tips != null) {
            tips.setText(text);
        }
        footer.setOnClickListener(retry);
        footer.setClickable(retry != null);
    }

    /** First page loading. */
    public void showLoadingProgressBar(View footer) {
        setFooterText(footer, getString(R.string.load), null);
    }

    public void showLoadingText(View footer) {
        showLoadingProgressBar(footer);
    }

    /** A page arrived: the footer waits at the list end for the next one. */
    public void showLoadingMoreProgressBar(View footer) {
        setFooterText(footer, getString(R.string.load_more), null);
    }

    /** A page failed: a tap on the footer loads again through reloadData. */
    public void showLoadingErrorProgressBar(View footer) {
        setFooterText(footer, "加载失败，点击重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
    }

    /**
     * Loads the screen's data again (the footer's retry); screens with lists override it.
     */
    protected void reloadData() {
    }

    /**
     * The current page's url is recorded as the next screen's referrer.
     */
    private void recordReferrer() {
        Map<String, String> map = getPageUrl(tag);
        CreditApplication.getInstance().setLastPageUrl(map == null ? "" : map.get("url"));
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        recordReferrer();
        startActivity(intent);
    }

    public void startActivitywithnoBundle(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivityNeedResult(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        recordReferrer();
        startActivityForResult(intent, requestCode);
    }

    /**
     * The extras of the intent, or null when it has none.
     */
    public Bundle getIntentBundle(Intent intent) {
        return intent == null ? null : intent.getExtras();
    }

    public void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True only for "0000". "0003" (login expired) clears the stored user and opens the login
     * screen; "0004" to "0006" are silent; any other code shows the server's description.
     */
    protected boolean handleResult(BaseResult<? extends Object> result) {
        return result != null && handleCode(result.getResponseCode(), result.getResponseDesc());
    }

    protected boolean handleResult(BaseResultListNoPage<? extends Object, ? extends Object> result) {
        return result != null && handleCode(result.getResponseCode(), result.getResponseDesc());
    }

    public boolean isSuccess(BaseResult<? extends Object> result) {
        return handleResult(result);
    }

    public boolean isSuccessList(BaseResultList<? extends Object, ? extends Object> result) {
        return result != null && handleCode(result.getResponseCode(), result.getResponseDesc());
    }

    public boolean isSuccessListNoPage(BaseResultListNoPage<? extends Object, ? extends Object> result) {
        return handleResult(result);
    }

    private boolean handleCode(String code, String desc) {
        if ("0000".equals(code)) {
            return true;
        }
        if ("0003".equals(code)) {
            UserInfoPref.getInstance().clearAll();
            Bundle bundle = new Bundle();
            bundle.putString("login_from", "1");
            startActivity(LoginActivity.class, bundle);
            showToastShort(desc);
            EventBus.getDefault().post("exit");
        } else if (!"0004".equals(code) && !"0005".equals(code) && !"0006".equals(code)) {
            showToastShort(TextUtils.isEmpty(desc) ? "操作失败" : desc);
        }
        return false;
    }

    /**
     * Page info for the behaviour reports: "url" and "title" of a screen by its simple class name.
     * Null for an empty name; an unlisted screen maps both to "" and so sends no view event.
     */
    protected Map<String, String> getPageUrl(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return null;
        }
        String url = "";
        String title = "";
        switch (activityName) {
            case "MainActivity":
                url = "home_page";
                title = "首页";
                break;
            case "LoginActivity":
                url = "login_page";
                title = "登录";
                break;
            case "RegisterActivity":
                url = "register_page";
                title = "注册";
                break;
            case "ForgetPassActivity":
                url = "forget_password_page";
                title = "忘记密码";
                break;
            case "ApiLoanDetailActivity":
                url = "product_detail_page";
                title = "产品详情";
                break;
            case "SpeedLoanActivity":
                url = "want_loan_page";
                title = "我要贷款";
                break;
            case "LoanMarketActivity":
                url = "loan_market_page";
                title = "贷款超市";
                break;
            case "IdentifyMainActivity":
                url = "raise_limit_page";
                title = "提升额度";
                break;
            case "RealNameIdentifyActivity":
            case "RealNameIdentifyNextActivity":
            case "RealNameIdentifyThreeActivity":
                url = "smrz_page";
                title = "实名认证";
                break;
            case "AuthrnticateQualificationActivity":
                url = "sxzz_page";
                title = "授信资质";
                break;
            case "OtherActivity":
                url = "other_info_page";
                title = "其他信息";
                break;
            case "UserMessageActivity":
                url = "basic_info_page";
                title = "基本信息";
                break;
            case "BankCenterActivity":
                url = "bank_card_choose_page";
                title = "选择银行卡";
                break;
            case "BankCenterAddActivity":
                url = "bank_card_add_page";
                title = "银行卡添加";
                break;
            case "BankCenterBankListActivity":
                url = "bank_choose_page";
                title = "选择银行";
                break;
            case "OrderConfirmActivity":
                url = "order_confirm_page";
                title = "订单确认";
                break;
            case "LoanSuccessActivity":
                url = "loan_success_page";
                title = "申请成功";
                break;
            case "MineLoanDetailActivity":
                url = "apply_progress_page";
                title = "申请进度";
                break;
            case "BillManageActivity":
                url = "bill_manage_page";
                title = "账单管理";
                break;
            case "BillDetailActivity":
                url = "bill_detail_page";
                title = "账单详情";
                break;
            case "BillProductListActivity":
            case "BillProductListNewActivity":
                url = "bill_add_page";
                title = "添加账单";
                break;
            case "CreditCardHomeActivity":
                url = "creditcard_page";
                title = "信用卡专区";
                break;
            case "IntegrationActivity":
                url = "integration_page";
                title = "我的积分";
                break;
            case "HongBaoActivity":
                url = "hongbao_page";
                title = "红包余额";
                break;
            case "StockGuessActivity":
                url = "stock_guess_page";
                title = "热点竞猜";
                break;
            case "CountryChooseActivity":
                url = "city_choose_page";
                title = "选择城市";
                break;
            default:
                break;
        }
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("title", title);
        return map;
    }

    /**
     * Asks for the permissions still denied. Below Android M, or when all are granted, the listener
     * is told at once. With a non-empty notice and a rationale due, an explanation dialog comes first.
     */
    public void performRequestPermissions(String notice, final String[] permissions,
                                          final int requestCode, PermissionsResultListener listener) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        this.requestCode = requestCode;
        this.permissionListener = listener;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !hasDeniedPermission(permissions)) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }
        if (!TextUtils.isEmpty(notice) && shouldShowRationale(permissions)) {
            final PermissionNoticeDialog dialog = new PermissionNoticeDialog(this);
            dialog.show();
            dialog.setCancelable(false);
            dialog.setMessage(notice);
            dialog.setAllowListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    requestPermissions(permissions, requestCode);
                }
            });
        } else {
            requestPermissions(permissions, requestCode);
        }
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDeniedPermission(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != this.requestCode || permissionListener == null) {
            return;
        }
        if (grantResults.length == 0) {
            permissionListener.onPermissionDenied(grantResults);
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionListener.onPermissionDenied(grantResults);
                return;
            }
        }
        permissionListener.onPermissionGranted();
    }

    /** Implementors use either name form (onPermission... or onPermissions...); both reach them. */
    public interface PermissionsResultListener {
        default void onPermissionGranted() {
            onPermissionsGranted();
        }

        default void onPermissionDenied(int[] grantResults) {
            onPermissionsDenied(grantResults);
        }

        default void onPermissionsGranted() {
        }

        default void onPermissionsDenied(int[] grantResults) {
        }
    }

    /**
     * Holds the screen weakly; messages after it is gone are dropped.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        UiHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUiMessage(msg);
            }
        }
    }
}
