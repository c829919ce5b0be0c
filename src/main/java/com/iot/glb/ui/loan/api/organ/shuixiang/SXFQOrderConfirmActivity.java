/*
 * Shows a loan order fetched from the server and lets the user sign it. setUpDatas reads the
 * product from the intent, loads the order by its tag into orderBean, and fills the amount,
 * arrival, cost, card and per-period repayment views. The apply button posts a confirmation only
 * when the protocol box is ticked, then opens the success screen and finishes this one. The
 * protocol link does nothing until orderBean has been loaded.
 */
package com.iot.glb.ui.loan.api.organ.shuixiang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.SXFQBean;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.net.LoadRequestController;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.ui.loan.urlloan.LittleLoanJumpActivity;
import com.iot.glb.utils.MathUtils;
import com.treefinance.treefinancetools.ToastUtils;

import java.util.HashMap;

public class SXFQOrderConfirmActivity extends BaseTitleActivity{

    private TextView loanAmountView;//借款金额
    private TextView actualAmountView; //实际到账
    private TextView serviceChargeView;  //综合费用
    private TextView serviceChargeDescView;    //综合费用说明
    private TextView dueBankView; //收款账户
    private TextView loanPeriodsView; //借款期数
    private TextView repayAmountView; //每期还款
    private TextView repayDateView; //还款日
    private LinearLayout contractAgreeLayout; //协议同意
    private TextView contractLinkView; //协议链接
    private CheckBox contractCheckBox; //协议复选框
    private Button applyButton; //申请按钮

    /**
     * Stays null until the detail request succeeds with a body; the protocol link reads its URL
     * from it.
     */
    private SXFQBean orderBean;
    private Product product;

    @Override
    protected void setUpViews() {
        super.setUpViews();

        mTitle.setText("确认签约");

        loanAmountView = (TextView) findViewById(R.id.tv_loan_amount);
        actualAmountView = (TextView) findViewById(R.id.tv_actual_amount);
        serviceChargeView = (TextView) findViewById(R.id.tv_service_charge);
        serviceChargeDescView = (TextView) findViewById(R.id.tv_service_charge_desc);
        dueBankView = (TextView) findViewById(R.id.tv_due_bank);
        loanPeriodsView = (TextView) findViewById(R.id.tv_loan_periods);
        repayAmountView = (TextView) findViewById(R.id.tv_repay_amount);
        repayDateView = (TextView) findViewById(R.id.tv_repay_date);
        contractAgreeLayout = (LinearLayout) findViewById(R.id.llyt_contract_agree);
        contractLinkView = (TextView) findViewById(R.id.tv_sxfq_loan_contract);
        contractCheckBox = (CheckBox) findViewById(R.id.cb_contract_check);
        applyButton = (Button) findViewById(R.id.btn_apply);
    }

    @Override
    protected void setUpDatas() {
        // The bundle must hold "product"; its tag keys both the detail request and the confirm
        // request.
        product = getIntentBundle(getIntent()).getParcelable("product");

        showLoadingDialog();

        HttpRequestUtils.loadSXFQOrderDetail(product.getProducttag(), this, tag,
                new LoadRequestController.OnRequestListener() {
                    @Override
                    public void onRequestSuccess(Object o) {
                        handleDetailResult((BaseResult<SXFQBean>) o);
                    }

                    @Override
                    public void onRequestFail(Exception e) {
                        hideLoadingDialog();

                        showToastShort("操作失败, 请稍后重试!");
                    }

                    public void handleDetailResult(BaseResult<SXFQBean> result) {
                        // Views are filled only when the call succeeds and carries a body;
                        // otherwise the loading dialog closes with no message.
                        if (isSuccess(result) && result.getResult() != null) {
                            orderBean = result.getResult();

                            loanAmountView.setText("¥" + MathUtils.formatAmount(orderBean.getApprovalAmount()));
                            actualAmountView.setText(MathUtils.formatAmount(orderBean.getArrivalAmount()) + "元");
                            serviceChargeView.setText(MathUtils.formatAmount(orderBean.getOverallCost()) + "元");
                            serviceChargeDescView.setText(orderBean.getOverallCostExplain());
                            dueBankView.setText(orderBean.getCardName() + " 尾号" + orderBean.getCardNo());
                            repayAmountView.setText(MathUtils.formatAmount(orderBean.getCurrentBalance()) + "元");

                            hideLoadingDialog();
                        } else {
                            hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm request goes out only after checkContractAgreed returns true.
                if (checkContractAgreed()) {
                    showLoadingDialog();
                    HttpRequestUtils.loadSXFQOrderConfirm(product.getProducttag(), SXFQOrderConfirmActivity.this, tag,
                            new LoadRequestController.OnRequestListener() {
                                @Override
                                public void onRequestSuccess(Object o) {
                                    handleConfirmResult((BaseResult<HashMap<String, String>>) o);
                                }

                                @Override
                                public void onRequestFail(Exception e) {
                                    hideLoadingDialog();

                                    showToastShort("操作失败!");
                                }

                                private void handleConfirmResult(BaseResult<HashMap<String, String>> result) {
                                    // A result that is not a success only hides the dialog, with
                                    // no toast.
                                    boolean success = isSuccess(result);
                                    hideLoadingDialog();

                                    if(success){
                                        showToastShort(result.getResponseDesc());
                                        Bundle bundle = new Bundle();
                                        // The "credit_des" text is passed to the success screen as
                                        // "detail" only when the response has that key.
                                        if (result.getResult() != null && result.getResult().containsKey("credit_des")) {
                                            bundle.putString("detail",
                                                    result.getResult().get("credit_des"));
                                        }
                                        // A new Product carrying only this product's tag is handed
                                        // to the success screen.
                                        Product product = new Product();
                                        product.setProducttag(SXFQOrderConfirmActivity.this.product.getProducttag());
                                        bundle.putParcelable("product", product);
                                        startActivity(LoanSuccessActivity.class, bundle);
                                        // finish removes this screen from the back stack once the
                                        // success screen has been started.
                                        finish();
                                    }
                                }
                            });
                }
            }
        });

        contractLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the order detail arrives are ignored.
                if (orderBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", orderBean.getLoanProtocol());
                // Records "product_detail_page" with the application instance before opening the
                // protocol URL.
                CreditApplication.getInstance().recordPage("product_detail_page");
                startActivity(LittleLoanJumpActivity.class, bundle);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_sxfq_order_confirm;
    }

    /**
     * check if contract agreed
     */
    private boolean checkContractAgreed() {
        // Shows a toast only when the box is unchecked; the return value is read from the box
        // again.
        if (!contractCheckBox.isChecked()) {
            ToastUtils.showShort(this, "请先同意相关协议后再进行确认");
        }
        return contractCheckBox.isChecked();
    }
}
