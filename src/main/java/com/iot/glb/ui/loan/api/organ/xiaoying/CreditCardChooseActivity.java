/*
 * Lets the user pick one card from a list passed in the launching intent and then submits a loan
 * application for it. setUpDatas reads the card list, loan amount, loan limit and product from the
 * extras, and preselects the first card. Tapping the bank row opens a ChooseDialog listing the
 * cards, and onItemClick swaps the selection and relabels the row. The confirm button sends the
 * apply request with request code 0 to mUiHandler. handleUiMessage then forwards the product, the
 * returned OrderConfirmBean, the chosen card and the loan values to OrderConfirmActivity.
 */
package com.iot.glb.ui.loan.api.organ.xiaoying;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.OrderConfirmBean;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.CreditCardAdapter;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.widght.ChooseDialog;

import java.util.List;

/**
 * 信用卡列表
 */

public class CreditCardChooseActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    /**
     * handleUiMessage compares msg.what against these two values to tell a failed reply from a
     * successful one.
     */
    public final int successCode=1;
    public final int failureCode=2;
    /**
     * Filled from the "creditcard" extra and shared by the dialog adapter and the confirm check;
     * onDestroy empties it and sets it to null.
     */
    private List<CreditCardBean> cards;
    private TextView companyTitle;
    private LinearLayout bankLayout;
    private ImageView bankImage;
    private TextView bankNameView;
    private Button confirmButton;
    private String loanLimit;
    private String loanMoney;
    private ChooseDialog chooseDialog;
    /**
     * Starts as the first card and is replaced in onItemClick; its card id and flow id go into the
     * apply request, and the whole bean is forwarded to the next screen.
     */
    private CreditCardBean selectedCard;
    private CreditCardAdapter cardAdapter;
    private Product product;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // Runs before the switch, so the loading dialog shown on confirm is dismissed whatever the
        // reply was.
        hideLoadingDialog();
        switch (msg.what) {
            case failureCode:
                showToastShort("加载失败");
                break;
            case successCode:
                switch (msg.arg1){
                    // arg1 0 matches the request code passed as the last argument of
                    // loadXiaoyinLoanApply in the confirm click.
                    case 0:
                        BaseResult<OrderConfirmBean> result = (BaseResult<OrderConfirmBean>) msg.obj;
                        if(isSuccess(result)){
                            OrderConfirmBean bean = result.getResult();
                            // A successful reply with a null result does nothing, and the user
                            // stays on this screen.
                            if(bean!=null){
                                // These keys are the ones OrderConfirmActivity.setUpDatas reads
                                // back.
                                Bundle bundle =new Bundle();
                                bundle.putParcelable("product", product);
                                bundle.putSerializable("order_confirm", bean);
                                bundle.putParcelable("creditcard",selectedCard);
                                bundle.putString("loan_money", loanMoney);
                                bundle.putString("loan_limit", loanLimit);
                                startActivity(OrderConfirmActivity.class,bundle);
                            }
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
                // Stops here without a request when the list is missing or empty.
                if(cards==null||cards.size()==0){
                    showToastShort("信用卡列表不能为空");
                    return;
                }
                showLoadingDialog();
                // The event label is "" when pageUrl is null; otherwise it is the page title, "_"
                // and the button name.
                loadStatic(ClickBtNameAndvalue.choose_card_confirm_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
                        + ClickBtNameAndvalue.choose_card_confirm_btn.getName());
                // Request code 0 routes the reply to case 0 of handleUiMessage.
                HttpRequestUtils.loadXiaoyinLoanApply(product.getProducttag(),loanMoney,loanLimit,selectedCard.getCardId(),selectedCard.getFlowId(),
                        context,mUiHandler,tag,0);
            }
        });
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadStatic(ClickBtNameAndvalue.choose_card_spinner_btn.getCode(), pageUrl == null ? "" : pageUrl.get("title") + "_"
                        + ClickBtNameAndvalue.choose_card_spinner_btn.getName());
                // The dialog is built once and reused on later taps.
                if(chooseDialog==null)
                    chooseDialog = new ChooseDialog(context);
                chooseDialog.show();
                // A new adapter is built from the current list on every open, and onItemClick
                // resolves positions against this adapter.
                cardAdapter=new CreditCardAdapter(cards,context, R.layout.simple_spinner_item);
                // A list of more than five cards switches the dialog to medium height; five or
                // fewer keep the default height.
                if(cards!=null&&cards.size()>5){
                    chooseDialog.setMediumHeight();
                }
                chooseDialog.setAdapter(cardAdapter);
                chooseDialog.setOnItemClickListener(CreditCardChooseActivity.this);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_creditcard_list;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择信用卡");
        Bundle bundle=getIntent().getExtras();
        // When the key is missing, cards and selectedCard stay null and the row keeps its layout
        // text.
        if(bundle!=null&&bundle.containsKey("creditcard")){
            cards = bundle.getParcelableArrayList("creditcard");
            if (cards == null)
                throw new IllegalArgumentException("信用卡列表不能为空");
            if(cards!=null&&cards.size()>0) {
                selectedCard = cards.get(0);
                String cardNo = selectedCard.getCardNo();
                // The label shows the bank name plus the last four digits, so "12345678" gives
                // "BankName(5678)"; an empty number or one of four or fewer characters shows the
                // bank name alone.
                if(!TextUtils.isEmpty(cardNo)&&cardNo.length()>4) {
                    String lastFour = cardNo.substring(cardNo.length() - 4);
                    bankNameView.setText(selectedCard.getBankName() + "("+lastFour+")");
                }else{
                    bankNameView.setText(selectedCard.getBankName());
                }
                GlideImageUtil.loadImage(context,selectedCard.getIcon(),bankImage);
            }
        }
        // Absent keys leave loanLimit and loanMoney null, and they are passed on unchanged.
        if(bundle.containsKey("loan_limit")){
            loanLimit=bundle.getString("loan_limit");
        }
        if(bundle.containsKey("loan_money")){
            loanMoney=bundle.getString("loan_money");
        }
        if(bundle!=null && bundle.containsKey("product")){
            product =bundle.getParcelable("product");
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        companyTitle = (TextView) findViewById(R.id.compay_item_title);
        bankLayout = (LinearLayout) findViewById(R.id.bank_linear);
        bankImage = (ImageView) findViewById(R.id.bank_image);
        bankNameView = (TextView) findViewById(R.id.bank_name);
        confirmButton = (Button) findViewById(R.id.login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties and drops the list when the screen is destroyed.
        if(cards!=null) {
            cards.clear();
            cards=null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if(chooseDialog!=null) {
            chooseDialog.dismiss();
        }
        // The position indexes the adapter created when the dialog was last opened.
        selectedCard = (CreditCardBean) cardAdapter.getItem(position);
        String cardNo = selectedCard.getCardNo();
        if(!TextUtils.isEmpty(cardNo)&&cardNo.length()>4) {
            String lastFour = cardNo.substring(cardNo.length() - 4);
            bankNameView.setText(selectedCard.getBankName()+"("+lastFour+")");
        }else{
            bankNameView.setText(selectedCard.getBankName());
        }
        GlideImageUtil.loadImage(context,selectedCard.getIcon(),bankImage);
    }
}
