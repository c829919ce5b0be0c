/*
 * Fetches the banks for the product tag and card type given in the launch extras, lists them, and
 * returns the tapped bank to the caller. The request is sent from setUpDatas, and its reply in
 * handleUiMessage replaces bankList and refreshes the adapter. A tap sends the adapter's item back
 * through setResult under "bank_list", the key BankCardAddActivity reads.
 */
package com.iot.glb.ui.loan.api.organ.xiaoying;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BankBean;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.Product;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.loan.api.adapter.BankAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseListActivity {

    public final int listRequest = 1;

    public final int failRequest = 2;

    /**
     * Backing list for the adapter; it is replaced by the reply's list, not filled in place, and
     * cleared on destroy.
     */
    private List<BankBean> bankList = new ArrayList<BankBean>();

    private Product product;

    private String bankType = "";


    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        listView = (ListView) findViewById(R.id.bank_list);
    }

    @Override
    protected void setUpDatas() {

        mTitle.setText("选择银行");

        adapter = new BankAdapter(bankList, context, R.layout.item_bank_list);

        listView.setAdapter(adapter);

        Bundle bundle = getIntent().getExtras();

        // A product key holding null is rejected at once; product is needed for the request below.
        if (bundle != null && bundle.containsKey("product")) {

            product = bundle.getParcelable("product");

            if (product == null) {
                throw new IllegalArgumentException("产品不能为空");
            }

        }

        if (bundle.containsKey("bank_type")) {

            this.bankType = bundle.getString("bank_type");

            if (bankType == null) {
                throw new IllegalArgumentException("银行卡类型不能为空");
            }

        }

        showLoadingDialog();

        // The final 0 matches the arg1 0 case in handleUiMessage that reads the list reply.
        HttpRequestUtils.loadYuanGongBankListDetail(product.getProducttag(), bankType, context,
                mUiHandler, tag, 0);

    }

    @Override
    protected void setListenner() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BankBean bankBean = (BankBean) adapter.getItem(position);

                // The target class is only carried by the intent; the result goes to whichever
                // activity started this one for a result.
                Intent intent = new Intent(context, BankCardAddActivity.class);

                intent.putExtra("bank_list", bankBean);

                setResult(RESULT_OK, intent);

                context.finish();
            }
        });
    }

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        hideLoadingDialog();
        switch (msg.what) {
            // A failed request only shows a toast; the current list stays on screen.
            case failRequest:
                showToastShort("加载失败");
                break;

            case listRequest:
                switch (msg.arg1) {
                    case 0:
                        BaseResultListNoPage resultListNoPage = (BaseResultListNoPage) msg.obj;
                        // The list is replaced only when the reply is a success and carries a
                        // non-null list; otherwise the shown items stay.
                        if (isSuccessListNoPage(resultListNoPage)) {
                            if (resultListNoPage != null) {
                                if (resultListNoPage.getResultList() != null) {
                                    bankList = resultListNoPage.getResultList();
                                    adapter.updateItems(bankList);
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Adds no footer to the bank list.
     */
    @Override
    protected void attachFooter(ListView listView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankList != null) {
            bankList.clear();
            bankList = null;
        }
    }
}
