/*
 * Shows the loan history of the institution passed under the bill extra. setUpViews binds the
 * header views, shows the institution icon and name, and starts the history request on the UI
 * handler. setUpDatas attaches an empty HistoryAdapter. handleUiMessage then fills the header
 * totals and appends the returned entries, or switches to the empty layout when the total count is
 * zero. The adapter must exist before the response arrives, because the success branch adds items
 * to it.
 */
package com.iot.glb.ui.bill;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillHistory;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.HistoryAdapter;
import com.iot.glb.utils.GlideImageUtil;

import java.util.ArrayList;

public class HistoryBillActivity extends BaseTitleActivity {
    private LinearLayout emptyLayout;
    private ListView historyList;
    private ImageView iconView;
    private LinearLayout contentLayout;
    private TextView nameText;
    private TextView accountText;
    private TextView totalCountText;
    private TextView totalAmountText;
    private HistoryAdapter historyAdapter;
    private BillHistory billHistory;
    private BillListModel.BillBean selectedBill;

    public final int msgLoadSuccess = 1;
    public final int msgLoadFail = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case msgLoadSuccess:
                switch (msg.arg1) {
                    case 0:
                        // On success, the dialog is hidden only on the request-0 path.
                        hideLoadingDialog();
                        BaseResult result = (BaseResult) msg.obj;
                        // A null, failed or result-less response hides the dialog but changes no
                        // view, so the list stays as setUpDatas left it.
                        if (result!=null&&isSuccess(result) && result.getResult() != null) {
                            billHistory = (BillHistory) result.getResult();
                            if(billHistory.getTotalCount()==0){
                                showEmptyView();
                            }else{
                                showContentView();
                                accountText.setText(billHistory.getUsername());
                                // Appending an empty string turns the numbers into text, so
                                // setText uses its string overload instead of reading an int as a
                                // resource id. A count of 3 shows as 3.
                                totalAmountText.setText(billHistory.getTotalAmount()+"");
                                totalCountText.setText(billHistory.getTotalCount()+"");
                                // Entries are added to the adapter created in setUpDatas, and
                                // notifyDataSetChanged then redraws the list with them.
                                historyAdapter.addItems( ((BillHistory) result.getResult()).getList());
                                historyAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;
            case msgLoadFail:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_history;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        historyList = (ListView) findViewById(R.id.lv_history);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        nameText = (TextView) findViewById(R.id.tv_name);
        accountText = (TextView) findViewById(R.id.tv_account);
        totalCountText = (TextView) findViewById(R.id.tv_total_count);
        totalAmountText = (TextView) findViewById(R.id.tv_total_amount);
        title.setBackgroundColor(getResources().getColor(R.color.blue_bg));
        mTitle.setText("历史账单");
        Bundle bundle = getIntent().getExtras();
        // Without the bill extra, no request is sent and no dialog is shown, so neither the empty
        // layout nor the content layout is ever switched.
        if (bundle != null && bundle.containsKey("bill")) {
            selectedBill = (BillListModel.BillBean) bundle.getSerializable("bill");
            GlideImageUtil.loadIcon(context, selectedBill.getImagepath(), iconView);
            nameText.setText(selectedBill.getOrgname());
            showLoadingDialog();
            // The last argument, 0, is the request code that handleUiMessage matches through
            // msg.arg1.
            HttpRequestUtils.loadBillHistory(selectedBill.getOrgid(),context,mUiHandler,tag,0);
        }
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {
        // The empty layout starts hidden. showEmptyView and showContentView later toggle it
        // against the content layout, not against the list.
        emptyLayout.setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
        historyAdapter=new HistoryAdapter(new ArrayList<>(),this);
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Called when the response reports a total count of zero; it swaps the content layout for the
     * empty layout.
     */
    public void showEmptyView(){
        emptyLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void showContentView(){
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }
}
