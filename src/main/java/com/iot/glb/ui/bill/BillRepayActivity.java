/*
 * Shows the repayment records of one bill in a list. setUpDatas reads the BillDetail passed under
 * the BILLPRODUCT extra, sets the title and shows the loading dialog. handleUiMessage then takes
 * the result from the UI handler, hides the dialog, and either builds a BillRepayAdapter from the
 * returned records or reports an empty or failed load with a toast.
 */
package com.iot.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResultListNoPage;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.bean.RepayBillBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.ui.bill.adapter.BillRepayAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillRepayActivity extends BaseListActivity {
    private ResultList<RepayBillBean> repayResult;
    private BillDetail billDetail;
    private BillRepayAdapter adapter2;
    /**
     * These must stay final and be set from literals, because handleUiMessage uses them as switch
     * case labels.
     */
    public final int msgLoadSuccess = 1;
    public final int msgLoadFail = 2;
    protected int pageSize = 10;
    private List<RepayBillBean> repayBills = new ArrayList<>();


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // The dialog is hidden before the switch, so every message clears it, including unknown
        // codes.
        hideLoadingDialog();
        switch (msg.what) {
            case msgLoadSuccess:
                switch (msg.arg1) {
                    case 0:
                        BaseResultListNoPage result = (BaseResultListNoPage) msg.obj;
                        if (isSuccessListNoPage(result)) {
                            List<RepayBillBean> repayBills = result.getResultList();
                            // Each successful load builds a new adapter, which replaces whatever
                            // the list showed before. A null list shows nothing and gives no
                            // toast.
                            if (repayBills != null && repayBills.size() > 0) {
                                adapter2 = new BillRepayAdapter(repayBills, context, R.layout.item_bill_repay);
                                listView.setAdapter(adapter2);
                            } else if (repayBills != null && repayBills.size() == 0) {
                                showToastShort("还款记录为空");
                            }
                        }
                        break;
                }
                break;
            case msgLoadFail:
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        // The inherited list field is bound only after super.setUpViews(), to the bank_list view
        // of the layout that generateLayout returns.
        listView = (ListView) findViewById(R.id.bank_list);
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("");
        Bundle bundle = getIntent().getExtras();
        // Without the extra, the title stays blank and no dialog is shown. If the key is present
        // but its value is null, the activity stops with an exception.
        if (bundle != null && bundle.containsKey("BILLPRODUCT")) {
            billDetail = (BillDetail) bundle.getSerializable("BILLPRODUCT");
            if (billDetail != null) {
                mTitle.setText("还款记录");
                showLoadingDialog();
            } else {
                throw new IllegalArgumentException("账单机构详情不能为空");
            }
        }

    }
}
