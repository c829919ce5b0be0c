/*
 * Collects the user's name and ID number, then links the account to a credit-score service. On
 * confirm it asks the server whether the user has already authorized. If so, it fetches the score
 * by openId. If not, it gets signed parameters, runs the credit SDK's authentication, and then
 * fetches the score with the params the SDK returns. Every server reply comes back through
 * onMessage and is told apart by msg.arg1: 4 for prefill, 0 for the check, 2 and 3 for the score,
 * 1 for SDK params. A score marks step 4 in the stored AuthStatus, and jumpAfterAuth then decides
 * where to go.
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BasicMessage;
import com.iot.glb.bean.PersonMessageHuixian;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.pref.UserInfoPref;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.GsonUtils;
import com.iot.glb.utils.IDCardUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZhiMAFragment extends BaseStaticFragment {

    private EditText nameEdit;
    private EditText idCardEdit;
    private LinearLayout checkBoxLinear;
    private CheckBox mobileCheck;
    private TextView agreeText;
    private TextView authorizationText;
    private Button confirmButton;
    /**
     * Set on each confirm click and reused later when a reply needs to request SDK parameters, so
     * these hold whatever was typed at the last valid submit.
     */
    private String userName;
    private String userIdCard;
    /**
     * Passed as the last argument of the score and parameter requests, and the same values appear
     * as msg.arg1 cases in onMessage.
     */
    public final int paramsRequestCode = 1;
    public final int numRequestCode = 2;
    private boolean hasAuthorized;
    /**
     * Created in initData and released through the static CreditApp.destroy in onDestroy, so it is
     * only usable between those two callbacks.
     */
    private CreditApp creditApp;

    @Override
    protected View createView(LayoutInflater inflater) {

        rootView = inflater.inflate(R.layout.fragment_zima, null);
        nameEdit = (EditText) rootView.findViewById(R.id.name);
        idCardEdit = (EditText) rootView.findViewById(R.id.idcard);
        checkBoxLinear = (LinearLayout) rootView.findViewById(R.id.checkBox_linear);
        mobileCheck = (CheckBox) rootView.findViewById(R.id.mobile_check);
        agreeText = (TextView) rootView.findViewById(R.id.tv_agree_text);
        authorizationText = (TextView) rootView.findViewById(R.id.authorization_xieyi);
        confirmButton = (Button) rootView.findViewById(R.id.btn_confim);
        return rootView;
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Runs before the switch, so every reply, whether success or failure, clears the spinner
        // started by the request that produced it.
        dismissLoading();
        switch (msg.what) {
            case 2:
                showShortToast("加载失败");
                break;
            case 1:
                switch (msg.arg1) {

                    case 1://调用sdk
                        // Reply to the parameter request, carrying the keys "pram", "sign" and
                        // "appId"; any missing key leaves null for that argument to the SDK call.
                        BaseResult<HashMap<String, Object>> baseResult = (BaseResult<HashMap<String, Object>>) msg.obj;
                        if (handleResult(baseResult)) {
                            if (baseResult != null) {
                                HashMap<String, Object> resultMap = baseResult.getResult();
                                String params = null;
                                String sign = null;
                                String appId =null;
                                if (resultMap.containsKey("pram")) {
                                    params = (String) resultMap.get("pram");
                                }

                                if (resultMap.containsKey("sign")) {
                                    sign = (String) resultMap.get("sign");
                                }

                                if (resultMap.containsKey("appId")) {
                                    appId = (String) resultMap.get("appId");
                                }

                                Map<String, String> extraParams = new HashMap<String, String>();
                                extraParams.put("auth_code", "M_APPSDK");

                                // The SDK reports back through MyICreditListener rather than
                                // through onMessage.
                                creditApp.authenticate(activity, appId, "", params, sign, extraParams, new MyICreditListener());

                            }

                        }
                        break;

                    // Score lookup for a user who was already authorized, keyed by openId.
                    case 2://已授权,获取芝麻分

                        BaseResult<HashMap<String, Object>> baseResult1 = (BaseResult<HashMap<String, Object>>) msg.obj;
                        if (handleResult(baseResult1)) {
                            if (baseResult1 != null) {
                                HashMap<String, Object> resultMap1 = baseResult1.getResult();
                                // Only the presence of "zmScore" counts as success; a successful
                                // reply without it shows nothing and leaves the user on this
                                // screen.
                                if (resultMap1 != null && resultMap1.containsKey("zmScore")) {//授权成功
                                    EventBus.getDefault().post("jieqianba_money_update");
                                    showShortToast("授权成功");
                                    // The step flag is saved before jumpAfterAuth, because that
                                    // method reads AuthStatus again to choose where to go.
                                    AuthStatus status = FileUtil.getAuthStatus();
                                    status.setStep4("1");
                                    FileUtil.saveAuthStatus(status);
                                    // Only this already-authorized path sends the extra
                                    // "myjf_zmxy" request, under code 100; the post-SDK path in
                                    // case 3 does not.
                                    HttpRequestUtils.loadCaculateJifenData("myjf_zmxy", activity, handler, tag, 100);
                                    jumpAfterAuth();
                                }
                            }

                        } else {
                            // A failed score lookup falls back to full authorization, using the
                            // name and ID captured at the last confirm.
                            showLoading();
                            HttpRequestUtils.loadZhimaParamsData(userIdCard, userName, activity, handler, tag, paramsRequestCode);
                        }
                        break;

                    // Same success handling as case 2, but with no fallback on failure and no
                    // extra request.
                    case 3://sdk授权完成后获取芝麻分
                        BaseResult<HashMap<String, Object>> baseResult2 = (BaseResult<HashMap<String, Object>>) msg.obj;
                        if (handleResult(baseResult2)) {
                            if (baseResult2 != null) {
                                HashMap<String, Object> resultMap2 = baseResult2.getResult();
                                if (resultMap2 != null && resultMap2.containsKey("zmScore")) {//授权成功
                                    EventBus.getDefault().post("jieqianba_money_update");
                                    showShortToast("授权成功");
                                    AuthStatus status = FileUtil.getAuthStatus();
                                    status.setStep4("1");
                                    FileUtil.saveAuthStatus(status);
                                    jumpAfterAuth();
                                }
                            }
                        }
                        break;

                    // Prefill reply requested in initData; the basic info is also cached as JSON
                    // in UserInfoPref.
                    case 4://回显基本信息
                        BaseResult<PersonMessageHuixian> base = (BaseResult<PersonMessageHuixian>) msg.obj;
                        if (handleResult(base)) {
                            PersonMessageHuixian personMessageHuixian = base.getResult();
                            if (personMessageHuixian != null && personMessageHuixian.getJbxx() != null) {
                                fillUserInfo(personMessageHuixian.getJbxx());
                                UserInfoPref.getInstance().setBasicMessage(GsonUtils.getInstance().getGson().toJson(personMessageHuixian.getJbxx()));
                            }
                        }
                        break;
                    // Reply to the check sent by the confirm button. The "authorized" value is
                    // unboxed from the map, so it must be a Boolean there.
                    case 0://查询是否已授权
                        BaseResult<HashMap<String, Object>> baseResult3 = (BaseResult<HashMap<String, Object>>) msg.obj;
                        if (handleResult(baseResult3) && baseResult3 != null) {
                            HashMap<String, Object> resultMap3 = baseResult3.getResult();
                            if (resultMap3.containsKey("authorized")) {
                                boolean flag = (boolean) resultMap3.get("authorized");
                                // When authorized but no "openId" comes back, nothing further is
                                // requested and the screen stays as it is.
                                if (flag) {//已经授权过就去取数据
                                    if (resultMap3.containsKey("openId")) {
                                        String openId = (String) resultMap3.get("openId");
                                        showLoading();
                                        HttpRequestUtils.loadZhimaNumParamsData(openId, "", activity, handler, tag, numRequestCode);
                                    }

                                } else {//去授权

                                    showLoading();
                                    HttpRequestUtils.loadZhimaParamsData(userIdCard, userName, activity, handler, tag, paramsRequestCode);

                                }
                            }
                        }

                        break;

                }
        }
    }

    /**
     * Callbacks from creditApp.authenticate. Only onComplete continues the flow; error and cancel
     * just show a toast.
     */
    class MyICreditListener implements ICreditListener {

        @Override
        public void onComplete(Bundle bundle) {
            // The toast appears before the score is confirmed, so the user sees it even if the
            // later lookup in case 3 finds no score.
            showShortToast("授权成功");
            if (null != bundle) {
                String zhimaAuthInfo = bundle.getString("params");
                if (zhimaAuthInfo != null) {

                    showLoading();
                    // Sends the SDK's "params" string with an empty openId under code 3, handled
                    // in onMessage case 3.
                    HttpRequestUtils.loadZhimaNumParamsData("", zhimaAuthInfo, activity, handler, tag, 3);
                }
            }
        }

        @Override
        public void onError(Bundle bundle) {
            showShortToast("授权失败");
        }

        @Override
        public void onCancel() {
            showShortToast("授权取消");
        }
    }

    @Override
    protected void initEvents() {

        // Checks run in order, and only the first failure is shown: empty name, empty ID, fewer
        // than 18 characters, then IDCardUtils validation. For example, a 17-character ID stops at
        // the length message without reaching the validator.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName = nameEdit.getText().toString();
                userIdCard = idCardEdit.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showShortToast("姓名不能为空");
                } else if (TextUtils.isEmpty(userIdCard)) {
                    showShortToast("身份证不能为空");
                } else if (userIdCard.length() < 18) {
                    showShortToast("身份证长度不能少于18位");
                } else if (!IDCardUtils.isValidIdCard(userIdCard)) {
                    showShortToast("身份证无效,不是合法的身份证号码");
                } else {

                    showLoading();
                    // The spinner cannot be dismissed, because the reply may start another request
                    // or the SDK.
                    setLoadingCancelable(false);
                    // Records the click statistic. The label is the page title, then "_" and the
                    // button name, or "" when pageUrl is null.
                    loadStatic(ClickBtNameAndvalue.zmxy_confirm_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.zmxy_confirm_bt.getName());
                    // Reply arrives as arg1 0, which picks between the score and parameter paths.
                    HttpRequestUtils.loadZhimaIfSouquanParamsData(userIdCard, userName, activity,handler, tag, 0);

                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Uses the application context so the SDK instance does not hold this fragment's activity.
        creditApp = CreditApp.getOrCreateInstance(CreditApplication.getInstance().getApplicationContext());

        loadStaticView(pageUrl == null ? "" : pageUrl.get("url"), pageUrl == null ? "" : pageUrl.get("title"));
        showLoading();
        // Prefill request, handled as arg1 4, which fills and may lock the two fields before the
        // user submits.
        HttpRequestUtils.loadPersonMessageHuixianData("jbxx", activity, handler, tag, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CreditApp.destroy();
    }

    /**
     * Locks each field that comes back non-empty so the name and ID known to the server cannot be
     * edited. Empty values leave the field editable for the user.
     */
    private void fillUserInfo(BasicMessage basicMessage) {
        nameEdit.setText(basicMessage.getName());
        // Moves the cursor to the end of the filled name.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        if (!TextUtils.isEmpty(basicMessage.getName())) {
            nameEdit.setEnabled(false);
        }
        idCardEdit.setText(basicMessage.getIdcard());
        if (!TextUtils.isEmpty(basicMessage.getIdcard()))
            idCardEdit.setEnabled(false);
    }

    /**
     * Routes after success. A missing status or step5 "0" shows step 4 in the host
     * MainAuthenticateActivity and keeps it open. Otherwise it routes by apiType: "0" opens
     * SpeedLoanActivity, "1" with a product tag opens ApiLoanDetailActivity, "1" without a tag
     * opens nothing, and any other value posts "jump_to_creditloan". The host activity then
     * finishes.
     */
    private void jumpAfterAuth(){
        AuthStatus status = FileUtil.getAuthStatus();
        if (status == null) {
            // The cast requires the host to be MainAuthenticateActivity; the null check covers a
            // fragment already detached when the reply arrives.
            if (getActivity() != null) {
                ((MainAuthenticateActivity) getActivity()).showStep(4);
            }
        } else {
            if ("0".equals(status.getStep5())) {
                if (getActivity() != null) {
                    ((MainAuthenticateActivity) getActivity()).showStep(4);
                }
            } else {

                if ("0".equals(CreditApplication.getInstance().getApiType())) {
                    openActivity(SpeedLoanActivity.class);
                } else {

                    if ("1".equals(CreditApplication.getInstance().getApiType())) {//api接口
                        if (!TextUtils.isEmpty(CreditApplication.getInstance().getProductTag())) {//单独的产品
                            // The Product passed on carries only the application's product tag.
                            Product product = new Product();
                            loadStatic(ClickBtNameAndvalue.product_detail_entrance_bt.getCode(),pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.product_detail_entrance_bt.getName(), "2131623944", product.getProducttag());
                            Bundle bundle = new Bundle();
                            product.setProducttag(CreditApplication.getInstance().getProductTag());
                            bundle.putParcelable("product", product);
                            bundle.putString("product_id", product.getProducttag());
                            openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
                        }
                    } else {
                        EventBus.getDefault().post("jump_to_creditloan");
                    }

                }
                // Reached for every apiType branch, so the authentication screen closes even when
                // no activity was opened.
                activity.finish();
            }
        }
    }
}
