/*
 * Runs the loan application flow for one product on behalf of an IOrganView host. It stores
 * amount, period and product, posts the apply request, and routes each reply through subclass
 * hooks before falling back to built-in navigation. A reply the view reports as successful goes to
 * checkResultPage, then to a URL page if it carries result_url, or to the loan success page
 * otherwise. A failed reply goes to checkResultPageWithTag and then handleErrorCode, where code
 * 1200 schedules delayed retries of applyLoan from the stored fields. handleStatus can open a
 * bank-card SMS dialog whose submit calls applyLoan again with the entered code.
 */
package com.iot.glb.ui.loan.api.organ1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.iot.glb.bean.ActivityBean;
import com.iot.glb.bean.ApiProduct;
import com.iot.glb.bean.ApplyLoanStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.Protocol;
import com.iot.glb.bean.ResultListItemBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.api.bank.BaseBankCardAddActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.ui.mine.loan.ScheduleJumpActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.widght.GetMessageButton;
import com.iot.glb.widght.SendMessageDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Subclasses supply the three abstract hooks and the IOrgan members not implemented here. A hook
 * returning true means the subclass has handled the case, and the default handling below is
 * skipped.
 */
public abstract class BaseOrgan implements IOrgan {
    private IOrganView view;
    /**
     * amount, period and product are overwritten by setLoanInfo, handleStatus and applyLoan;
     * openProtocol sets only amount and period. retryApply and the SMS dialog's submit read these
     * fields back, so they must be set before either runs.
     */
    private Product product;
    private String amount;
    private String period;
    /**
     * Created the first time a status needs SMS and reused afterwards; each needsBankCardSms call
     * sets its title and listeners again.
     */
    private SendMessageDialog smsDialog;
    private GetMessageButton messageButton;
    /**
     * Attempts left for response code 1200: handleErrorCode decrements it before retryApply, and
     * it returns to 3 on a successful reply in onApplyResult or when it hits 0. Starting from 3,
     * three 1200 replies in a row give 2 (retry), 1 (retry), then 0 (toast and reset), so two
     * delayed retries follow the first request.
     */
    private int retryCount = 3;
    private ApiProduct apiProduct;
    private ApplyLoanStatus applyStatus;

    public BaseOrgan(IOrganView view) {
        this.view = view;
    }


    public ApiProduct getApiProduct() {
        return apiProduct;
    }


    public Product getProduct() {
        return product;
    }


    public String getAmount() {
        return amount;
    }


    public String getPeriod() {
        return period;
    }

    public ApplyLoanStatus getApplyStatus() {
        return applyStatus;
    }

    public <T extends IOrganView> T getView() {
        return (T) view;
    }

    /**
     * Called for replies the view does not count as successful, together with the response code;
     * returning true skips handleErrorCode.
     */
    public abstract boolean checkResultPageWithTag(String code, BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

    /**
     * Called for successful replies; returning true stops the default URL or success-page
     * navigation.
     */
    public abstract boolean checkResultPage(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result);

    public abstract boolean checkLoanStatus(ApplyLoanStatus applyStatus);

    /**
     * Only stores the values; this is the sole setter of apiProduct.
     */
    @Override
    public void setLoanInfo(String amount, String period, Product product, ApiProduct apiProduct){
        this.amount = amount;
        this.period = period;
        this.product = product;
        this.apiProduct = apiProduct;
    }

    @Override
    public boolean handleStatus(ApplyLoanStatus applyStatus, String amount, String period, Product product) {
        this.amount = amount;
        this.period = period;
        this.product = product;
        this.applyStatus = applyStatus;
        // needsBankCardSms runs first and may show a dialog; when it returns true the || skips
        // checkLoanStatus. A null status yields false without calling the hook.
        return needsBankCardSms(applyStatus) || (applyStatus != null && checkLoanStatus(applyStatus));
    }

    @Override
    public void applyLoan(String amount, String period, final Product product, final String identify_code, ActivityBean selectActivity) {
        this.amount = amount;
        this.period = period;
        this.product = product;
        // Shown here and hidden by handleResult or onRequestFail, whichever the request ends with.
        getView().showLoadingDialog();
        // product must be non-null for its tag. identify_code is the SMS code from the dialog, or
        // "" on a retry, and selectActivity may be null.
        HttpRequestUtils.loadYuanGongApply(amount, period, product.getProducttag(), identify_code,selectActivity, getView().getContext(), getView().getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleResult((BaseResultListNoPage) o);
            }

            public void handleResult(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result) {
                getView().hideLoadingDialog();
                onApplyResult(result, product);

            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastShort("加载失败");
            }
        });
    }

    /**
     * 处理申请完成
     *
     * @param result
     * @param product
     */
    @Override
    public void onApplyResult(BaseResultListNoPage<HashMap<String, String>, ResultListItemBean> result, Product product) {
        if (getView().isSuccessListNoPage(result)) {
            retryCount = 3;
            //子类已处理结果时不再跳转
            if (checkResultPage(result)) {
                return;
            } else {
                HashMap<String, String> newResult = result.getResult();
                // A result_url entry wins: its url, with the title as category, goes to
                // UrlJumpActivity. Without it, the success toast and LoanSuccessActivity follow,
                // with credit_des as detail when present.
                if (newResult != null && newResult.containsKey("result_url")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", newResult.get("result_url"));
                    bundle.putString("category", newResult.get("title"));
                    getView().startActivity(UrlJumpActivity.class, bundle);
                } else {
                    getView().showToastShort("申请成功");
                    Bundle bundle = new Bundle();
                    if (newResult != null && newResult.containsKey("credit_des")) {
                        bundle.putString("detail", newResult.get("credit_des"));
                    }
                    bundle.putParcelable("product", product);
                    getView().startActivity(LoanSuccessActivity.class, bundle);
                }
            }
        }else{
            if (checkResultPageWithTag(result.getResponseCode(), result)){
                return;
            }else {
                handleErrorCode(result.getResult(), result.getResponseCode(), result.getResponseDesc(), product);
            }
        }

    }


    @Override
    public void openProtocol(Protocol protocol, String amount, String period,String applyCode) {
        this.amount = amount;
        this.period = period;
        Bundle bundle = new Bundle();
        bundle.putString("category", protocol.getText());
        bundle.putString("url", protocol.getUrl());
        Intent intent = new Intent(getView().getContext(), LittleLoanJumpActivity.class);
        intent.putExtras(bundle);
        getView().getContext().startActivity(intent);
    }

    /**
     * Maps a failed reply's code to an action. Codes not listed here hide the loading dialog and
     * toast the server's description, the same as 1001 does.
     */
    protected void handleErrorCode(HashMap<String, String> result, String responseCode, String responseMessage, Product product) {
        if ("2100".equals(responseCode)) {
            //2100	跳转添加银行卡
            getView().hideLoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("product", product);
            getView().startActivityNeedResult(BaseBankCardAddActivity.class, bundle, 17);
        } else if ("1200".equals(responseCode)) {
            // Calls setDialogCannotCansel(true) and spends one attempt before retryApply decides
            // between waiting and giving up.
            getView().setDialogCannotCansel(true);
            retryCount--;
            //10秒后重新申请
            retryApply();
        }else if ("1001".equals(responseCode)) {
            getView().hideLoadingDialog();
            getView().showToastShort(responseMessage);
        } else if ("0006".equals(responseCode)) {
            //0006	跳转到详情
            Bundle bundle = new Bundle();
            // Acts only when there is a reply map: repay_url, when present, is written into the
            // passed-in product, which then opens ScheduleJumpActivity. A null map does nothing.
            if (result != null) {
                Product product1 = new Product();
                if (result.containsKey("title")) {
                    String title = result.get("title");
                    product1.setName(title);
                }
                if (result.containsKey("repay_url")) {
                    String content = result.get("repay_url");
                    product.setRepaymenturl(content);
                }
                bundle.putParcelable("product", product);
                getView().startActivity(ScheduleJumpActivity.class, bundle);
            }
        } else if ("2002".equals(responseCode)) {
            //2002	跳转到 page_content 对应的页面
            if (result != null) {
                // Needs page_content: a fresh Product carries title as name and page_content as
                // company for ScheduleJumpActivity; otherwise nothing happens.
                if (result.containsKey("page_content")) {
                    String content = result.get("page_content");
                    String title = result.get("title");
                    Product product1 = new Product();
                    product1.setName(title);
                    product1.setCompany(content);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("product", product1);
                    getView().startActivity(ScheduleJumpActivity.class, bundle);
                }

            }

        } else if ("1301".equals(responseCode)) {
            getView().hideLoadingDialog();
            getView().showLoginPage();
        } else {
            getView().hideLoadingDialog();
            getView().showToastShort(responseMessage);
        }
    }

    /**
     * 10秒后重新申请，次数用完后提示并重置
     */
    private void retryApply() {
        // At zero the budget resets, a long toast asks the user to try later, and loading is
        // hidden. Otherwise applyLoan is posted after 10 × 1000 = 10000 ms with an empty code and
        // no activity. new Handler() binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        if (retryCount == 0) {
            retryCount = 3;
            getView().showToastLong("正在授信中，请稍后再试...");
            getView().hideLoadingDialog();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyLoan(amount, period, product, "", null);
                }
            }, 10 * 1000);
        }

    }

    /**
     * 判断是否需要银行卡预留手机号短信验证，需要时弹出验证框
     *
     * @return true 如果需要短信校验
     */
    protected boolean needsBankCardSms(ApplyLoanStatus applyLoanStatus) {
        // Only the status code need_bind_bankcard_dynamic_code opens the dialog and returns true;
        // a null status or any other code returns false with no UI.
        if (applyLoanStatus != null) {
            String code = applyLoanStatus.getCode();
            if ("need_bind_bankcard_dynamic_code".equals(code)) {
                if (smsDialog == null) {
                    smsDialog = new SendMessageDialog(getView().getContext());
                }
                smsDialog.show();
                smsDialog.setMessageVisibility(View.VISIBLE);
                // Confirm starts a 59-second countdown on the dialog's button and requests a code
                // for getProductId() with an empty card number.
                smsDialog.setConfirmListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        messageButton = smsDialog.getMessageButton();
                        messageButton.setCountDownTime(59);
                        messageButton.start();
                        sendSmsCode(getProductId(), "");
                    }
                });
                smsDialog.setMessageListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The label is "" when the page map is null; otherwise + binds before ?:,
                        // giving the page title, "_" and the button name. Reading the tag requires
                        // product to be set.
                        getView().loadStatic(ClickBtNameAndvalue.dynamic_code_submit_btn.getCode(), getView().getPageUrl() == null ? "" : getView().getPageUrl().get("title") +
                                "_" + ClickBtNameAndvalue.dynamic_code_submit_btn.getName(), "", product.getProducttag());
                        int position = findCheckedIndex(product.getActivity());
                        ActivityBean selectActivity = null;
                        if (position != -1) {
                            selectActivity = product.getActivity().get(position);
                        }
                        // Amount is checked before the code; either failure toasts and leaves the
                        // dialog open.
                        if (TextUtils.isEmpty(amount)) {
                            getView().showToastShort("金额不能为空");
                            return;
                        }
                        String password = smsDialog.getPassword();
                        if (TextUtils.isEmpty(password)) {
                            getView().showToastShort("短信验证码不能为空");
                            return;
                        }
                        if (smsDialog != null) {
                            smsDialog.dismiss();
                        }
                        // Resubmits with the entered code; the reply goes through onApplyResult
                        // like any other.
                        applyLoan(amount, period, product, password, selectActivity);
                    }
                });
                smsDialog.setTitle("银行卡预留手机号验证");
                return true;
            }
        }
        return false;
    }

    /**
     * 找到选中的活动
     */
    public int findCheckedIndex(List<ActivityBean> beans) {
        if (beans != null && beans.size() != 0) {
            int position = -1;
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).isChecked()) {
                    position = i;
                    break;
                } else {
                    position = -1;
                }
            }
            return position;
        } else {
            return -1;
        }
    }

    /**
     * 发送短信验证码
     *
     * @param bankCardNo
     */
    protected void sendSmsCode(String id, String bankCardNo) {
        // Shows loading for the send. A success toasts, a rejected send stops messageButton's
        // countdown, and a network failure only toasts, leaving the countdown running.
        getView().showLoadingDialog();
        HttpRequestUtils.loadYuanGongSendMessageDetail(id, bankCardNo, view.getContext(), view.getToken(), new LoadRequestController.OnRequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                handleSmsResult((BaseResult<HashMap<String, String>>) o);
            }

            public void handleSmsResult(BaseResult<HashMap<String, String>> result) {
                getView().hideLoadingDialog();
                if (getView().isSuccess(result)) {
                    getView().showToastShort("验证码发送成功,请注意查收!");
                } else {
                    messageButton.stop();
                }
            }

            @Override
            public void onRequestFail(Exception e) {
                getView().hideLoadingDialog();
                getView().showToastShort("加载失败");
            }
        });
    }

}
