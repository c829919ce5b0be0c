/*
 * Shows the order terms returned by the apply step and sends the final loan confirmation.
 * setUpDatas reads the product, the OrderConfirmBean, the loan values and the chosen card from the
 * extras, and fills the display fields from the bean. The confirm button logs a click event and
 * calls loadConfirmLoanApply with the card's flow id and request code 0. A successful reply in
 * handleUiMessage opens LoanSuccessActivity with the product and an optional detail text.
 */
package com.iot.glb.ui.loan.api.organ.xiaoying;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.OrderConfirmBean;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.LoanSuccessActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.HashMap;

public class OrderConfirmActivity extends BaseTitleActivity {
    public final int successCode=1;
    public final int failureCode=2;
    private TextView loanMoneyView;
    private TextView loanTimeView;
    private TextView loanAddressView;
    private TextView monthMoneyView;
    private LinearLayout identifyLayout;
    private TextView messageCodeView;
    private Button confirmButton;
    /**
     * Used only to fill the display fields; none of its values go into the confirm request.
     */
    private OrderConfirmBean orderConfirm;
    private String loanLimit;
    private String loanMoney;
    /**
     * Only its flow id is used, as an argument of the confirm request.
     */
    private CreditCardBean selectedCard;
    private Product product;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Hides the loading dialog for every reply, whether it succeeded or failed.
        hideLoadingDialog();
        switch (msg.what) {
            case failureCode:
                showToastShort("加载失败");
                break;
            case successCode:
                switch (msg.arg1){
                    // Matches request code 0 given to loadConfirmLoanApply.
                    case 0:
                        BaseResult<HashMap<String,String>> result = (BaseResult<HashMap<String,String>>) msg.obj;
                        if(isSuccess(result)){
                            HashMap<String,String> hashMap= result.getResult();
                            Bundle bundle =new Bundle();
                            // "detail" is added only when the result map has a "credit_des" entry;
                            // otherwise the success screen receives only the product.
                            if(hashMap!=null&&hashMap.containsKey("credit_des")) {
                                bundle.putString("detail",hashMap.get("credit_des"));
                            }
                            bundle.putParcelable("product", product);
                            startActivity(LoanSuccessActivity.class,bundle);
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void setListenner() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the card screen, this event also carries the product tag as an extra
                // argument.
                loadStatic(ClickBtNameAndvalue.pre_order_page_bt.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
                        + ClickBtNameAndvalue.pre_order_page_bt.getName(),"",product.getProducttag());
                showLoadingDialog();
                // product and selectedCard must already be set from the extras, since their
                // getters are called here.
                HttpRequestUtils.loadConfirmLoanApply(product.getProducttag(),loanMoney,loanLimit,selectedCard.getFlowId(),context,mUiHandler,tag,0);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_order_confirm;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("订单确认");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null&&bundle.containsKey("product")){
            product = bundle.getParcelable("product");
            // A present key holding null throws; an absent key leaves product null.
            if (product == null)
                throw new IllegalArgumentException("产品不能为空");
        }
        if(bundle!=null&&bundle.containsKey("order_confirm")){
            orderConfirm = (OrderConfirmBean) bundle.getSerializable("order_confirm");
            if (orderConfirm == null)
                throw new IllegalArgumentException("订单不能为空");
            loanMoneyView.setText(orderConfirm.getToAccountAmount()+"元");
            loanTimeView.setText(orderConfirm.getLoanPeriods()+"个月");
            // Masks all but the last four characters, so "12345678" shows "****5678"; getCardNo()
            // must be non-null with at least four characters for substring to succeed.
            loanAddressView.setText("****"+orderConfirm.getCardNo().substring(orderConfirm.getCardNo().length()-4));
            monthMoneyView.setText(orderConfirm.getPlanRepayAmountInMonth()+"元");
            // messageCodeView shows the planned loan amount with a 元 suffix.
            messageCodeView.setText(orderConfirm.getPlanLoanAmount()+"元");
        }
        if(bundle.containsKey("loan_limit")){
            loanLimit=bundle.getString("loan_limit");
        }
        if(bundle.containsKey("loan_money")){
            loanMoney=bundle.getString("loan_money");
        }
        // The card comes from the "creditcard" key set by CreditCardChooseActivity.
        if(bundle.containsKey("creditcard")){
            selectedCard=bundle.getParcelable("creditcard");
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        loanMoneyView = (TextView) findViewById(R.id.loanMoney);
        loanTimeView = (TextView) findViewById(R.id.loanTime);
        loanAddressView = (TextView) findViewById(R.id.loan_address);
        monthMoneyView = (TextView) findViewById(R.id.monthMoney);
        identifyLayout = (LinearLayout) findViewById(R.id.identify_linear);
        messageCodeView = (TextView) findViewById(R.id.message_code);
        confirmButton = (Button) findViewById(R.id.confirm);
    }
}
