/*
 * Lists the bank cards passed in, lets the user mark one, and binds it through loadXYKDBandCard. A
 * successful bind returns RESULT_OK to the caller and finishes. Each CreditCardBean carries its
 * own selected flag; the list click toggles these flags and getSelectedCard reads them. When
 * bank_type is "2", a "新增" action opens BankCardAddActivity for a result, and an OK from it also
 * finishes this screen with RESULT_OK.
 */
package com.iot.glb.ui.loan.api.organ.xiaoying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.CreditCardBean;
import com.iot.glb.bean.Product;
import com.iot.glb.bean.UserIdentify;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.XiaoyinBankCardAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择银行列表
 */

public class XiaoyingBankChooseActivity extends BaseListActivity {
    public final int successCode=1;
    public final int failureCode=2;
    private Button confirmButton;
    /**
     * Starts empty and is replaced by the extras list, which the adapter also shows; the selection
     * state lives on its elements.
     */
    private List<CreditCardBean> cards=new ArrayList<>();
    private String loanLimit;
    private String loanMoney;
    private Product product;
    /**
     * Defaults to ""; it is sent to the bind request and the add screen, and only "2" shows the
     * add action.
     */
    private String bankType="";
    private UserIdentify userIdentify;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            case failureCode:
                showToastShort("加载失败");
                break;
            case successCode:
                switch (msg.arg1){
                    // arg1 1 matches the request code passed to loadXYKDBandCard.
                    case 1:
                        BaseResult<String> result = (BaseResult<String>) msg.obj;
                        if(isSuccess(result)){
                            showToastShort("添加成功");
                            // RESULT_OK tells the launching screen the card was bound.
                            setResult(RESULT_OK);
                            context.finish();
                        }
                        break;

                }
                break;
        }
    }
    /**
     * Left empty so no footer is attached to this list.
     */
    @Override
    protected void attachFooter(ListView l) {
    }
    @Override
    protected void setListenner() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CreditCardBean address= (CreditCardBean) adapter.getItem(position);
                // Tapping the selected card clears it; tapping another card clears every flag and
                // then sets that one, so at most one card is marked at a time. With A marked,
                // tapping B leaves only B marked.
                if(address.isSelected()) {
                    address.setSelected(false);
                }else{
                    for(Iterator<CreditCardBean> iterator = cards.iterator(); iterator.hasNext();) {
                        CreditCardBean ad = iterator.next();
                        ad.setSelected(false);
                    }
                    address.setSelected(true);
                }
                // Pushes the changed flags back to the adapter so the list redraws.
                adapter.updateItems(cards);
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putParcelable("product", product);
                bundle.putString("bank_type", bankType);
                bundle.putSerializable("UserIdentify", userIdentify);
                // Request code 1 is the one onActivityResult checks.
                startActivityNeedResult(BankCardAddActivity.class, bundle, 1);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single card, it counts as chosen even if never tapped.
                CreditCardBean creditCard = getSelectedCard();
                if(creditCard==null){
                    showToastShort("请选择一张银行卡");
                    return;
                }
                showLoadingDialog();
                // product and userIdentify must have come from the extras, since their getters are
                // called here.
                HttpRequestUtils.loadXYKDBandCard(bankType,product.getProducttag(),creditCard.getCardNo(),creditCard.getBankName(),creditCard.getCardId(),
                        userIdentify.getProcesstype(),context,mUiHandler,tag,1);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_choose;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("选择银行");
        // Removes the list dividers.
        listView.setDividerHeight(0);
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null && bundle.containsKey("product")){
            product = bundle.getParcelable("product");
            if (product == null)
                throw new IllegalArgumentException("产品不能为空");
        }
        if(bundle!=null&&bundle.containsKey("creditcard")){
            cards = bundle.getParcelableArrayList("creditcard");
            if (cards == null)
                throw new IllegalArgumentException("信用卡列表不能为空");
            // The adapter is created only when the card key is present.
            adapter=new XiaoyinBankCardAdapter(cards,context, R.layout.item_xiaoyin_bankcard);
            listView.setAdapter(adapter);
        }
        if(bundle.containsKey("loan_limit")){
            loanLimit=bundle.getString("loan_limit");
        }
        if(bundle.containsKey("loan_money")){
            loanMoney=bundle.getString("loan_money");
        }
        if(bundle.containsKey("UserIdentify")){
            userIdentify=(UserIdentify) bundle.getSerializable("UserIdentify");
        }
        if(bundle.containsKey("bank_type")){
            bankType=bundle.getString("bank_type");
            // Any other value hides the add action; if the key is absent, its visibility is left
            // as laid out.
            if("2".equals(bankType)){
                rightText.setVisibility(View.VISIBLE);
                rightText.setText("新增");
            }else{
                rightText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.bank_list);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(cards!=null) {
            cards.clear();
            cards=null;
        }
    }

    /**
     * A list of exactly one card returns that card whether it is marked or not; a longer list
     * returns the first marked card, and an empty list or one with no marked card returns null.
     */
    private CreditCardBean getSelectedCard(){
        if(cards==null && cards.size()==0){
            return null;
        }else if(cards.size()==1){
            return cards.get(0);
        }else{
            for (CreditCardBean card :cards){
                if(card.isSelected())
                    return card;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A card added on the child screen ends this screen too, passing RESULT_OK up to the
        // caller.
        if(requestCode==1&&resultCode==RESULT_OK){
            setResult(RESULT_OK);
            context.finish();
        }
    }
}
