/*
 * Supplies the shared lifecycle, messaging, navigation, loading-dialog and server-result handling
 * that concrete fragments build on. onCreate caches the host activity, onCreateView takes its
 * layout from createView, and onActivityCreated then runs initData followed by initEvents.
 * Messages posted through the send helpers reach onMessage through a handler that holds the
 * fragment weakly and is cleared in onDestroy. Each navigation helper first stores this screen's
 * page key from getPageInfo as the application's last page URL. The handleResult family turns a
 * response code into a pass flag, a forced re-login or a toast.
 */
package com.iot.glb.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.login.LoginActivity;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.widght.LoadingDialog;
import com.moxie.client.MainActivity;
import com.moxie.client.model.MxParam;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The type Base fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The Root view.
     */
    public  View rootView;
    /**
     * The Activity.
     */
    protected Activity activity;
    /**
     * The host activity as a Context, for the screens that name it so; set with activity.
     */
    protected Context context;
    /**
     * The tag.
     */
    protected String tag = getClass().getSimpleName();
    /**
     * The Handler.
     */
    protected Handler handler = new UiHandler(this) {
        // Hands each message to the subclass's onMessage only while the weakly held fragment still
        // exists. Any IllegalStateException thrown by onMessage is swallowed, so that message is
        // dropped instead of propagating out of the handler.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The weak reference is cleared once the fragment is garbage collected, and any
            // message still pending then does nothing.
            if (getFragmentRef() == null || getFragmentRef().get() == null) {
                return;
            }
            try {
                getFragmentRef().get().onMessage(msg);
            } catch (IllegalStateException e) {
                // ignored
            }
        }
    };
    /**
     * The Loading dialog.
     */
    protected LoadingDialog loadingDialog;

    /**
     * On message.
     *
     * @param msg the msg
     */
    protected void onMessage(Message msg) {

    }

    /**
     * Send message.
     *
     * @param message the message
     */
    protected void sendMessage(Message message) {
        // After onDestroy the handler is null and the message is dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Send message delayed.
     *
     * @param message     the message
     * @param delayMillis the delay millis
     */
    protected void sendMessageDelayed(Message message, long delayMillis) {
        // Uses the same null guard as sendMessage: onDestroy removes messages already queued, and
        // any sent after it are dropped.
        if (handler != null) {
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * Send empty message.
     *
     * @param wht the wht
     */
    protected void sendEmptyMessage(int wht) {
        // Here and in sendEmptyMessageDelayed the argument becomes the message's what field, which
        // onMessage receives.
        if (handler != null) {
            handler.sendEmptyMessage(wht);
        }
    }

    /**
     * Send empty message delayed.
     *
     * @param wht         the wht
     * @param delayMillis the delay millis
     */
    protected void sendEmptyMessageDelayed(int wht, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(wht, delayMillis);
        }
    }

    /**
     * Init events.
     */
    protected abstract void initEvents();

    /**
     * Caches getActivity() in both activity and context. The navigation, toast, dialog and
     * library-launch helpers all read these fields, so those helpers work from onCreate on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // createView supplies the whole layout, and the result is kept in rootView so subclasses
        // can look up child views.
        rootView = createView(inflater);

        return rootView;
    }

    /**
     * Runs initData before initEvents, so listeners set up in initEvents can rely on state
     * prepared in initData. Both run after the host activity's onCreate has completed.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        initEvents();
    }

    /**
     * Open activity with bundle.
     *
     * @param cls  the cls
     * @param data the data
     */
    protected void openActivityWithBundle(Class<? extends Activity> cls, Bundle data) {
        // Does nothing when no activity is cached or no target class is given.
        if (activity != null && cls != null) {
            Intent intent = new Intent(activity, cls);
            if (data != null) {
                intent.putExtras(data);
            }
            // The page key is recorded before leaving this screen. A tag missing from
            // getPageInfo's table still yields a map, with an empty url. Only an empty tag yields
            // a null map, which is also recorded as an empty URL.
            Map<String, String> map = getPageInfo(tag);
            String url ="";
            if(map == null ){
                url = "";
            }else{
                url =map.get("url");
            }
            CreditApplication.getInstance().setLastPageUrl(url);
            startActivity(intent);
        }
    }

    /**
     * Open activity.
     *
     * @param cls the cls
     */
    protected void openActivity(Class<? extends Activity> cls) {
        // Records the page key the same way as openActivityWithBundle, then starts the target with
        // an Intent that carries no extras.
        Map<String, String> map = getPageInfo(tag);
        String url ="";
        if(map == null ){
            url = "";
        }else{
            url =map.get("url");
        }
        CreditApplication.getInstance().setLastPageUrl(url);
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
    }

    /**
     * Open activity with extra.
     *
     * @param cls     the cls
     * @param extraId the extra id
     */
    protected void openActivityWithExtra(Class<? extends Activity> cls, Serializable extraId) {
        if (activity != null && cls != null) {
            Intent intent = new Intent(activity, cls);
            // The extra is keyed by the target class's simple name, so the target reads it back
            // under its own name. For example, a target named DetailActivity gets the value under
            // the key "DetailActivity".
            intent.putExtra(cls.getSimpleName(), extraId);
            Map<String, String> map = getPageInfo(tag);
            String url ="";
            if(map == null ){
                url = "";
            }else{
                url =map.get("url");
            }
            CreditApplication.getInstance().setLastPageUrl(url);
            startActivity(intent);
        }
    }

    /**
     * Open activity for result.
     *
     * @param intentClass the intent class
     * @param data        the data
     * @param requestCode the request code
     */
    public void openActivityForResult(Class<? extends Activity> intentClass, Bundle data, int requestCode) {
        if (activity != null && intentClass != null) {
            Intent intent = new Intent(activity, intentClass);
            if (data != null) {
                intent.putExtras(data);
            }
            Map<String, String> map = getPageInfo(tag);
            String url ="";
            if(map == null ){
                url = "";
            }else{
                url =map.get("url");
            }
            CreditApplication.getInstance().setLastPageUrl(url);
            // The fragment starts the activity itself, so the result comes back to this fragment's
            // onActivityResult with the same requestCode.
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Show long toast.
     *
     * @param msg the msg
     */
    protected void showLongToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Show short toast.
     *
     * @param msg the msg
     */
    protected void showShortToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Show loading.
     */
    protected void showLoading() {
        // The dialog is built once and reused until onPause drops it. It is shown only while the
        // host activity exists and is not finishing, and any exception from building or showing it
        // is printed and ignored.
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            if (null != activity && !activity.isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets loading cancelable.
     *
     * @param flag the flag
     */
    protected void setLoadingCancelable(boolean flag) {
        // Only affects a dialog that showLoading has already created, so call it after
        // showLoading.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(flag);
        }
    }

    /**
     * Sets loading message.
     *
     * @param message the message
     */
    protected void setLoadingMessage(String message) {
        // Like setLoadingCancelable, this acts only on an existing dialog; a dialog built later
        // starts with its own default tips.
        try {
            if (loadingDialog != null) {
                loadingDialog.setTips(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing and nulling the dialog on pause keeps it off screen while the fragment is
        // paused. The next showLoading then builds a fresh one, which loses any earlier cancelable
        // or message setting.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Dismiss loading.
     */
    protected void dismissLoading() {
        // Keeps the instance for reuse; only onPause discards it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handle result boolean.
     *
     * @param result the result
     * @return the boolean
     */
    protected boolean handleResult(BaseResult<? extends Object> result) {
        // Returns true only for code 0000. Code 0003 opens LoginActivity with login_from set to 1,
        // clears stored user info, toasts the server's description and posts the string "exit" on
        // the default EventBus. Codes 0004, 0005 and 0006 fail silently. Any other code, a null
        // one included, shows the description as a long toast, or a fixed fallback text when the
        // description is empty. A null result returns false with no UI.
        boolean pass = false;
        if (result != null && result.getResponseCode() != null
                && "0000".equals(result.getResponseCode())) {
            pass = true;
        } else if (result != null && result.getResponseCode() != null
                && "0003".equals(result.getResponseCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from","1");
            openActivityWithBundle(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearAll();
            showShortToast(result.getResponseDesc());
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())
                && !"0006".equals(result.getResponseCode())) {
            if(TextUtils.isEmpty(result.getResponseDesc())){
                showLongToast("操作失败");
            }else{
                showLongToast(result.getResponseDesc());
            }
        }
        return pass;
    }

    /**
     * Handle result list boolean.
     *
     * @param result the result
     * @return the boolean
     */
    protected boolean handleResultList(BaseResultList<? extends Object, ? extends Object> result) {
        // Applies the same code mapping as handleResult to a paged list response.
        boolean pass = false;
        if (result != null && result.getResponseCode() != null
                && "0000".equals(result.getResponseCode())) {
            pass = true;
        } else if (result != null && result.getResponseCode() != null
                && "0003".equals(result.getResponseCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from","1");
            openActivityWithBundle(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearAll();
            showShortToast(result.getResponseDesc());
            EventBus.getDefault().post("exit");
        } else if (result != null && !"0004".equals(result.getResponseCode())
                && !"0005".equals(result.getResponseCode())
                && !"0006".equals(result.getResponseCode())) {
            if(TextUtils.isEmpty(result.getResponseDesc())){
                showLongToast("操作失败");
            }else{
                showLongToast(result.getResponseDesc());
            }
        }
        return pass;
    }

    /**
     * Handle result list no page boolean.
     *
     * @param result the result
     * @return the boolean
     */
    @Deprecated
    protected boolean handleResultListNoPage(BaseResultListNoPage<? extends Object, ? extends Object> result) {
        // Works like handleResult with three differences. Codes 1001, 1002, 1004 and 1007 each get
        // a fixed short toast. Codes 1003 and 1100 join 0004 to 0006 as silent failures. A null
        // response code shows nothing, because every branch here first requires a non-null code.
        boolean pass = false;
        if (result != null && result.getResponseCode() != null
                && "0000".equals(result.getResponseCode())) {
            pass = true;
        } else if (result != null && result.getResponseCode() != null
                && "0003".equals(result.getResponseCode())) {
            Bundle bundle = new Bundle();
            bundle.putString("login_from","1");
            openActivityWithBundle(LoginActivity.class, bundle);
            UserInfoPref.getInstance().clearAll();
            showShortToast(result.getResponseDesc());
            EventBus.getDefault().post("exit");
        } else if (result != null && result.getResponseCode() != null
                && "1001".equals(result.getResponseCode())) {
            showShortToast("验证码错误");
        } else if (result != null && result.getResponseCode() != null
                && "1002".equals(result.getResponseCode())) {
            showShortToast("图片验证码错误");
        } else if (result != null && result.getResponseCode() != null
                && "1004".equals(result.getResponseCode())) {
            showShortToast("手机号不能为空");
        } else if (result != null && result.getResponseCode() != null
                && "1007".equals(result.getResponseCode())) {
            showShortToast("手机号有误");
        } else if (result != null && result.getResponseCode() != null
                && !(result.getResponseCode().equals("0004") ||
                result.getResponseCode().equals("0005") ||
                result.getResponseCode().equals("1003") ||
                result.getResponseCode().equals("1100") ||
                "0006".equals(result.getResponseCode()))) {
            if(TextUtils.isEmpty(result.getResponseDesc())){
                showLongToast("操作失败");
            }else{
                showLongToast(result.getResponseDesc());
            }
        }
        return pass;
    }

    /**
     * Create view view.
     *
     * @param inflater the inflater
     * @return the view
     */
    protected abstract View createView(LayoutInflater inflater);

    /**
     * Init data.
     *
     * @param savedInstanceState the saved instance state
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message before nulling the handler. Nothing queued
        // earlier then runs after destruction, and later send calls become no-ops.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Reaches the fragment only through a WeakReference, so queued messages do not keep a
     * destroyed fragment reachable. It uses the looper of the thread that constructs the fragment.
     */
    private static class UiHandler extends Handler {

        private final WeakReference<BaseFragment> fragmentRef;

        public UiHandler(BaseFragment fragment) {
            fragmentRef = new WeakReference<BaseFragment>(fragment);
        }

        public WeakReference<BaseFragment> getFragmentRef() {
            return fragmentRef;
        }

    }

    /**
     * Gets page info.
     *
     * @param fragment_name the fragment name
     * @return the page info
     */
    protected Map<String,String> getPageInfo(String fragment_name){
        // Maps a fragment's simple class name to a page key ("url") and a display title. For any
        // non-empty name the map has both keys; an unlisted name such as "FooFragment" gives empty
        // strings for both. An empty or null name returns null. Callers pass tag, the subclass's
        // simple name, so renaming a listed subclass makes it fall to the default case.
        Map<String,String> map = null;
        if(TextUtils.isEmpty(fragment_name)){
            map = null;
        }else{
            map = new HashMap<>();
            String url = "";
            String title = "";
            switch (fragment_name){
                case "MainFragment": //首页
                    url  ="home_page";
                    title = "首页";
                    break;
                case "LoanFragment": //贷款
                    url  ="loan_page";
                    title = "贷款页面";
                    break;
                case "BillListFragment": //贷款账单
                    url  ="mybill_page";
                    title = "贷款账单页面";
                    break;
                case "CreditCardHomeFragment": //信用卡
                    url  ="creditcard_page";
                    title = "信用卡页面";
                    break;
                case "MineFragment": //个人中心
                    url  ="mine_page";
                    title = "个人中心";
                    break;
                case "MineLoanBigFragment": //个人中心-大额
                    url  ="my_apply_page";
                    title = "我的申请贷款信息";
                    break;
                case "MineCreditCardFragment": //个人中心-信用卡
                    url  ="my_apply_credit_page";
                    title = "我的申请信用卡信息";
                    break;
                case "MyActivityFragment": //消息
                    url  ="news_bt";
                    title = "我的消息页面";
                    break;
                case "MyNewsFragment": //活动
                    url  ="activity_bt";
                    title = "活动";
                    break;
                case "SpeedLoanFragment": //极速贷款
                    url  ="fastloan_page";
                    title = "极速贷款";
                    break;
                case "LoanHotFragment": //热门贷款
                    url  ="hotloan_page";
                    title = "热门贷款";
                    break;
                case "FaceFragment": //实名认证-人脸照
                    url  ="smrz_rlz_page";
                    title = "实名认证_人脸照";
                    break;
                case "PersionFragment": //实名认证-基本信息
                    url  ="smrz_jbxx_page";
                    title = "实名认证_基本信息";
                    break;
                case "ZhiMAFragment": //芝麻信用
                    url  ="zmxy_page";
                    title = "芝麻信用";
                    break;
                case "BankFragment": //绑卡领钱
                    url  ="bindcard_page";
                    title = "绑卡领钱";
                    break;
                case "MySpeedLoanFragment": //极速贷款
                    url  ="mine_speed_loan";
                    title = "我的极速贷款";
                    break;
                case "MyCreditLoanFragment": //信用贷款
                    url  ="mine_credit_loan";
                    title = "我的信用贷款";
                    break;
                default:
                    break;
            }
            map.put("url",url);
            map.put("title",title);
        }
        return map;
    }


    /**
     * 认证
     */
    public void startCarrierVerify() {
        // Builds the client library's parameters for the "carrier" function and starts its
        // MainActivity with request code 20, so the result arrives in this fragment's
        // onActivityResult. The stored user name serves as both user id and carrier phone.
        Bundle bundle = new Bundle();
        MxParam mxParam = new MxParam();
        mxParam.setUserId(UserInfoPref.getInstance().getUserName());
        mxParam.setApiKey(AppUtil.getMetaDataString("moxie_mApiKey"));
        // Reads the colors through activity, so this must run while the fragment is attached.
        mxParam.setBannerBgColor(activity.getResources().getString(R.string.moxie_mBannerColor));
        mxParam.setBannerTxtColor(activity.getResources().getString(R.string.moxie_mTextColor));
        mxParam.setThemeColor(activity.getResources().getString(R.string.moxie_mThemeColor));
        mxParam.setFunction("carrier");
        String userInfo = UserInfoPref.getInstance().getBasicMessage();
        if(!TextUtils.isEmpty(userInfo)){
            BasicMessage userBean = GsonUtils.getInstance().getGson().fromJson(userInfo,BasicMessage.class);
            HashMap<String,String> extendParams = new HashMap<>();
            // The id card and name are added only when the stored basic info parses to a bean and
            // the field is non-empty; login_type YES is added whenever stored info exists.
            if(userBean != null && !TextUtils.isEmpty(userBean.getIdcard())) {
                extendParams.put("carrier_idcard", userBean.getIdcard());
            }
            if(userBean != null && !TextUtils.isEmpty(userBean.getName())) {
                extendParams.put("carrier_name", userBean.getName());
            }
            extendParams.put("carrier_phone", UserInfoPref.getInstance().getUserName());
            extendParams.put("login_type","YES");
            mxParam.setExtendParams(extendParams);
        }else{
            // Without stored basic info, only the phone is passed.
            HashMap<String,String> extendParams = new HashMap<>();
            extendParams.put("carrier_phone", UserInfoPref.getInstance().getUserName());
            mxParam.setExtendParams(extendParams);
        }
        bundle.putParcelable("param", mxParam);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 20);
    }

    /**
     * 征信认证
     */
    protected void startZhengxinAuth() {
        // Uses the same setup as startCarrierVerify, but with the "zhengxin" function and no
        // extended parameters. Both flows use request code 20, so onActivityResult cannot tell
        // them apart by code alone.
        Bundle bundle = new Bundle();
        MxParam mxParam = new MxParam();
        mxParam.setUserId(UserInfoPref.getInstance().getUserName());
        mxParam.setApiKey(AppUtil.getMetaDataString("moxie_mApiKey"));
        mxParam.setBannerBgColor(activity.getResources().getString(R.string.moxie_mBannerColor));
        mxParam.setBannerTxtColor(activity.getResources().getString(R.string.moxie_mTextColor));
        mxParam.setThemeColor(activity.getResources().getString(R.string.moxie_mThemeColor));
        mxParam.setFunction("zhengxin");
        bundle.putParcelable("param", mxParam);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 20);
    }

}
