package com.iot.glb.ui.loan.api.authenticate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseStaticFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 认证流程第三步：手机（运营商）认证。点击开始后进入魔蝎运营商认证，
 * 结果（requestCode 20，extra "result"的json，code 1为成功）回来后标记step3并进入下一个未完成的步骤。
 */
public class PhoneFragment extends BaseStaticFragment {

    private Button verifyButton;

    @Override
    protected View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_phone_authenticate, null);
        verifyButton = (Button) rootView.findViewById(R.id.btn_phone_verify);
        return rootView;
    }

    @Override
    protected void initEvents() {
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCarrierVerify();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 20 || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        String result = data.getExtras().getString("result");
        if (TextUtils.isEmpty(result)) {
            showShortToast("用户没有进行导入操作!");
            return;
        }
        try {
            if (new JSONObject(result).getInt("code") != 1) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showShortToast("授权成功");
        EventBus.getDefault().post("jieqianba_money_update");
        AuthStatus authStatus = FileUtil.getAuthStatus();
        if (authStatus != null) {
            authStatus.setStep3("1");
            FileUtil.saveAuthStatus(authStatus);
        }
        HttpRequestUtils.loadCaculateJifenData("mx_yys", activity, handler, tag, 100);
        showNextStep(authStatus);
    }

    /**
     * 第四步、第五步未完成时显示对应步骤，都完成后按贷款类型离开认证流程
     */
    private void showNextStep(AuthStatus status) {
        MainAuthenticateActivity host = (MainAuthenticateActivity) getActivity();
        if (host == null) {
            return;
        }
        if (status == null || "0".equals(status.getStep4())) {
            host.showStep(MainAuthenticateActivity.STEP_ZHIMA);
        } else if ("0".equals(status.getStep5())) {
            host.showStep(MainAuthenticateActivity.STEP_BANK);
        } else {
            if ("0".equals(CreditApplication.getInstance().getLoanType())) {
                openActivity(SpeedLoanActivity.class);
            } else if (!TextUtils.isEmpty(CreditApplication.getInstance().getProductId())) {
                Product product = new Product();
                product.setProducttag(CreditApplication.getInstance().getProductId());
                Bundle bundle = new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("product_id", product.getProducttag());
                openActivityWithBundle(ApiLoanDetailActivity.class, bundle);
            } else {
                EventBus.getDefault().post("jump_to_creditloan");
            }
            host.finish();
        }
    }
}
