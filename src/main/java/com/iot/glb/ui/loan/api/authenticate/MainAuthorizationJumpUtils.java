/*
 * Static helpers that decide where the verification flow goes next. resolveAuthStatus takes the
 * status from the home bean when it has one and from the file otherwise. jumpToAuthentication uses
 * that status to open the first pending step. handleAuthorizationResult handles the carrier result
 * with request code 20. On success it marks step 3 done in the stored status, sends a points
 * request and opens the next pending step. When no step is pending it goes to the target chosen by
 * the application's jump type. In the stored status a step is pending only when its value is "0".
 */
package com.iot.glb.ui.loan.api.authenticate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseFragment;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.HomeLimitBean;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.ApiLoanDetailActivity;
import com.iot.glb.utils.FileUtil;
import com.iot.glb.utils.MoxieJumpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 主授权跳转工具类
 */

public class MainAuthorizationJumpUtils {

    /**
     * 各step状态，0：未认证 1：已认证
     *
     * @param home_limit_bean HomeLimitBean
     * @return 返回AuthStatus
     */
    public static AuthStatus resolveAuthStatus(HomeLimitBean home_limit_bean) {
        // The bean's status is used whenever present, even if the file holds a different one.
        AuthStatus status;
        if (home_limit_bean != null && home_limit_bean.getAuthStatus() != null) {
            // 使用bean中的认证状态
            status = home_limit_bean.getAuthStatus();
        } else {
            // 从文件中获取认证状态
            status = FileUtil.getAuthStatus();
        }
        return status;
    }

    /**
     * 当用户点击进行认证后，跳入认证流程
     *
     * @param status         AuthStatus对象
     * @param context        上下文
     * @param verify_type    验证类型，为1时由baseFragment发起运营商验证
     * @param baseFragment   发起运营商验证的fragment
     * @return true  跳转到了认证流程
     */
    public static boolean jumpToAuthentication(AuthStatus status, Context context, int verify_type, BaseFragment baseFragment) {

        // 第一步的状态
        boolean step1 = "0".equals(status.getStep1());

        // 第二步的状态
        boolean step2 = "0".equals(status.getStep2());

        // 第三步的状态
        boolean step3 = "0".equals(status.getStep3());

        // 第四步的状态
        boolean step4 = "0".equals(status.getStep4());

        // 第五步的状态
        boolean step5 = "0".equals(status.getStep5());

        // 没有授权，直接跳入授权流程
        if (!status.isAuthorization()) {
            // Steps are checked in order 1 to 5 and the first pending one wins; only "0" counts as
            // pending, so null or any other value is treated as done. For example, step1 "1" and
            // step2 "0" opens STEP_PERSON.
            if (step1) {
                // 如果step1没有做-- 调到step1页面
                Bundle bundle = new Bundle();
                bundle.putInt("step", MainAuthenticateActivity.STEP_FACE);
                Intent intent = new Intent(context, MainAuthenticateActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
                // 如果step2没有做 完了去做step2
            } else if (step2) {
                Bundle bundle = new Bundle();
                bundle.putInt("step", MainAuthenticateActivity.STEP_PERSON);
                Intent intent = new Intent(context, MainAuthenticateActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
                // 如果step3没有做 做step3
            } else if (step3) {
                // 魔蝎验证
                if (verify_type == 1) {
                    // Step 3 opens no screen of the flow activity: it starts carrier verification,
                    // from the fragment when verify_type is 1 and otherwise through MoxieJumpUtil.
                    // That path needs context to be an Activity, or the cast fails.
                    baseFragment.startCarrierVerify();
                } else {
                    MoxieJumpUtil.launch((Activity) context, "carrier", null);
                }

                return true;
                // 如果step4没有做 做step4
            } else if (step4) {
                Bundle bundle = new Bundle();
                // Stored steps 4 and 5 map to STEP_ZHIMA and STEP_BANK; STEP_PHONE is never chosen
                // here, because step 3 goes through carrier verification.
                bundle.putInt("step", MainAuthenticateActivity.STEP_ZHIMA);
                Intent intent = new Intent(context, MainAuthenticateActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
                // 如果step5没有做 做step5
            } else if (step5) {
                Bundle bundle = new Bundle();
                bundle.putInt("step", MainAuthenticateActivity.STEP_BANK);
                Intent intent = new Intent(context, MainAuthenticateActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
                return true;
            }
        }
        // Reached when the user is already authorized or no step is "0"; nothing is launched and
        // the caller gets false.
        return false;
    }

    /**
     * 成功后的回调
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data data
     * @param activity activity
     */
    public static void handleAuthorizationResult(int requestCode, int resultCode, Intent data,Activity activity) {
        // 仅处理requestCode为20且成功返回的结果
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            // This sits outside the try, so data must be non-null and carry extras.
            String result = data.getExtras().getString("result");
            // A missing or empty result means nothing was imported; only a toast is shown.
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(activity, "用户没有进行导入操作!", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt throws when "code" is missing or not a number, which the catch below
                // absorbs; every code other than 1 is ignored without a message.
                int resultCode1 = jsonObject.getInt("code");
                switch (resultCode1) {
                    case 1: {
                        Toast.makeText(activity, "授权成功", Toast.LENGTH_SHORT).show();
                        // 发送消息 修改余额界面
                        EventBus.getDefault().post("jieqianba_money_update");
                        // 本地标记step3已认证
                        AuthStatus status = FileUtil.getAuthStatus();
                        // Step 3 is saved before the re-read below so the next-step choice sees it
                        // as done. With no stored status there is nothing to update here.
                        if (status != null) {
                            status.setStep3("1");
                            FileUtil.saveAuthStatus(status);
                        }
                        // Called with the arguments as given; its outcome has no effect on the
                        // navigation below.
                        HttpRequestUtils.loadCaculateJifenData("mx_yys", activity, null, "addcoins", 100);
                        // 重新读取认证状态，跳到下一步
                        AuthStatus auth_status = FileUtil.getAuthStatus();
                        // With no stored status, the next step is assumed to be STEP_ZHIMA.
                        if (auth_status == null) {
                            Bundle bundle_step4 = new Bundle();
                            bundle_step4.putInt("step", MainAuthenticateActivity.STEP_ZHIMA);
                            Intent intent = new Intent(activity, MainAuthenticateActivity.class);
                            intent.putExtras(bundle_step4);
                            activity.startActivity(intent);
                        } else {
                            // For example, step4 "1" and step5 "0" opens STEP_BANK.
                            if ("0".equals(auth_status.getStep4())) {
                                Bundle bundle_step4 = new Bundle();
                                bundle_step4.putInt("step", MainAuthenticateActivity.STEP_ZHIMA);
                                Intent intent = new Intent(activity, MainAuthenticateActivity.class);
                                intent.putExtras(bundle_step4);
                                activity.startActivity(intent);
                            } else if ("0".equals(auth_status.getStep5())) {
                                Bundle bundle_step5 = new Bundle();
                                bundle_step5.putInt("step", MainAuthenticateActivity.STEP_BANK);
                                Intent intent = new Intent(activity, MainAuthenticateActivity.class);
                                intent.putExtras(bundle_step5);
                                activity.startActivity(intent);

                            } else {
                                // All later steps are done, so the jump type decides: "0" opens
                                // SpeedLoanActivity, "1" opens the loan detail, and any other
                                // value, null included, posts jump_to_creditloan.
                                String code = CreditApplication.getInstance().getJumpType();
                                if ("0".equals(code)) {
                                    // 重新回到急速贷
                                    Intent i = new Intent(activity, SpeedLoanActivity.class);
                                    activity.startActivity(i);

                                } else if ("1".equals(code)) {
                                    // 状态为 1 跳转申请详情页
                                    String product = CreditApplication.getInstance().getProductTag();
                                    // An empty tag means no navigation at all in this branch.
                                    if (!TextUtils.isEmpty(product)) {
                                        // The Product carries only the tag, and the same tag is
                                        // also passed as "product_id".
                                        Product bean = new Product();
                                        Bundle b = new Bundle();
                                        bean.setProducttag(product);
                                        b.putParcelable("product", bean);
                                        b.putString("product_id", bean.getProducttag());
                                        Intent intent = new Intent(activity, ApiLoanDetailActivity.class);
                                        intent.putExtras(b);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    // 发送消息 跳到信用贷页
                                    EventBus.getDefault().post("jump_to_creditloan");
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }

            } catch (Exception e) {
                // Exceptions are only printed, so a parse failure leaves the user on the current
                // screen with no message.
                e.printStackTrace();
            }
        }
    }
}
