/*
 * Shows the detail screen for one bill, which it receives as a serializable extra under "bill".
 * setUpDatas starts a detail request and a help-URL prefetch, and the replies come back through
 * handleUiMessage. That method branches on arg1 values matching the last integer given to each
 * HttpRequestUtils call (0 detail, 1 status set from the dialog, 2 help prefetch, 3 help on
 * demand, 4 bill refresh). Click listeners fold and unfold sections, open the history, reminder,
 * edit and help pages, or change the bill's status. The activity registers itself on the default
 * EventBus in setListenner and unregisters in onDestroy, so a "bill_update" post reloads the
 * detail.
 */
package com.iot.glb.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.CreditApplication;
import com.iot.glb.base.BaseTitleActivity;
import com.iot.glb.bean.AuthStatus;
import com.iot.glb.bean.BaseResult;
import com.iot.glb.bean.BillDetail;
import com.iot.glb.bean.BillListModel;
import com.iot.glb.bean.Option;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.bill.adapter.MineBillDetailAdapter;
import com.iot.glb.ui.html.UrlJumpActivity;
import com.iot.glb.ui.loan.SpeedLoanActivity;
import com.iot.glb.ui.loan.api.authenticate.MainAuthorizationJumpUtils;
import com.iot.glb.utils.ClickBtNameAndvalue;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.LogUtil;
import com.iot.glb.utils.MathUtils;
import com.iot.glb.widght.ChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BillDetailActivity extends BaseTitleActivity {

    private ListView historyList;
    private LinearLayout loanRepayLayout;
    private ImageView billArrowIcon;
    private ImageView serviceArrowIcon;
    private LinearLayout billArrowLayout;
    private LinearLayout serviceLayout;
    private LinearLayout serviceContentLayout;
    private TextView changeBillText;
    private LinearLayout historyLayout;
    private LinearLayout billRemindLayout;
    private ImageView iconImage;
    //当前金额
    private TextView currentAmountText;
    private TextView unpayAmountText;
    private TextView payedAmountText;
    private TextView billAmountText;
    private LinearLayout helpCenterLayout;
    /**
     * Created only in setUpDatas, and only when the extras hold a bill; the arg1 0 branch and
     * reloadBillDetail use it without a null check.
     */
    private MineBillDetailAdapter billDetailAdapter;
    /**
     * The bill entry passed in by the caller; when its ishander value is "1" the screen offers a
     * status dialog and an edit button, and otherwise a refresh request.
     */
    private BillListModel.BillBean bill;
    /**
     * Help page address, filled either by the silent prefetch (arg1 2) or by the on-demand fetch
     * (arg1 3); while it is empty, the help click fetches it before opening.
     */
    private String helpUrl;
    /**
     * Last successful detail response; it stays null until the first load succeeds, and the edit
     * button and the loan-repay statistic both wait on it.
     */
    private BillDetail billDetail;

    public final int firstCode = 1;
    public final int secondCode = 2;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // what 1 carries a parsed server reply, sorted by request code in arg1; what 2 is the
        // failure path, which only closes the loading dialog and shows a toast.
        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    // Detail reply: the current amount goes through MathUtils.formatAmount, while
                    // the unpaid, paid and bill amounts are shown as the strings returned.
                    case 0:
                        hideLoadingDialog();
                        BaseResult<BillDetail> baseResult = (BaseResult<BillDetail>) msg.obj;
                        if (baseResult != null) {
                            if (isSuccess(baseResult)) {
                                billDetail = baseResult.getResult();
                                currentAmountText.setText(MathUtils.formatAmount(billDetail.getCurrentamount()) + "");
                                unpayAmountText.setText(billDetail.getUnpayamount());
                                payedAmountText.setText(billDetail.getPayedamount());
                                billAmountText.setText(billDetail.getBillamount());

                                //显示列表
                                billDetailAdapter.addItems(billDetail.getBilllist());
                                // This branch adds items without clearing the adapter, so
                                // reloadBillDetail clears it before asking again; otherwise a
                                // reload would list the history twice.
                                billDetailAdapter.notifyDataSetChanged();

                                //显示账单的各项值
                                showBillItems(billDetail);
                                // The edit icon appears only after a detail load succeeds,
                                // matching the right-button click, which also needs billDetail to
                                // be non-null.
                                if ("1".equals(bill.getIshander())) {
                                    showEditIcon();
                                }
                            }
                        }
                        break;

                    // Reply to a status change from showStatusDialog; the server's description is
                    // shown whether or not the change succeeded.
                    case 1:
                        hideLoadingDialog();
                        BaseResult baseResult1 = (BaseResult) msg.obj;
                        if (baseResult1 != null) {
                            showToastShort(baseResult1.getResponseDesc());
                            if (isSuccess(baseResult1)) {
                                // Subscribers on the default bus get "bill_update"; eventUpdate in
                                // this class listens for the same string and reloads the detail.
                                EventBus.getDefault().post("bill_update");
                            }
                        } else {
                            showToastShort("加载失败");
                        }
                        break;

                    // Silent prefetch started from setUpDatas: it shows no toast and does not
                    // touch the loading dialog, and it caches only a non-empty helpurl.
                    case 2:
                        BaseResult<HashMap<String, String>> baseResult2 = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (baseResult2 != null) {
                            if (isSuccess(baseResult2)) {
                                if (baseResult2.getResult() != null
                                        && !TextUtils.isEmpty(baseResult2.getResult().get("helpurl"))) {
                                    helpUrl = baseResult2.getResult().get("helpurl");
                                }
                            }
                        }
                        break;
                    // On-demand fetch started by the help-center click: a non-empty helpurl is
                    // cached and opened at once, and every other outcome shows the same toast.
                    case 3:
                        hideLoadingDialog();
                        BaseResult<HashMap<String, String>> baseResult3 = (BaseResult<HashMap<String, String>>) msg.obj;
                        if (baseResult3 != null) {
                            if (isSuccess(baseResult3)) {
                                if (baseResult3.getResult() != null
                                        && !TextUtils.isEmpty(baseResult3.getResult().get("helpurl"))) {
                                    helpUrl = baseResult3.getResult().get("helpurl");
                                    openHelpCenter();
                                } else {
                                    showToastShort("抱歉，查询到帮助信息");
                                }
                            } else {
                                showToastShort("抱歉，查询到帮助信息");
                            }
                        } else {
                            showToastShort("抱歉，查询到帮助信息");
                        }
                        break;
                    // Reply to the refresh request sent by the change-bill button for bills whose
                    // ishander is not "1"; the toast shows for any non-null reply.
                    case 4:
                        hideLoadingDialog();
                        BaseResult baseResult4 = (BaseResult) msg.obj;
                        if (baseResult4 != null) {
                            showToastShort("数据更新中");
                            if (isSuccess(baseResult4)) {
                                // On success the label changes and the click listener is removed,
                                // so further taps send no more refresh requests.
                                changeBillText.setText("更新中");
                                changeBillText.setOnClickListener(null);
                                //更新首页信息
                                EventBus.getDefault().post("bill_update_manager");
                            }
                        }
                        break;

                }
                break;

            case 2:
                hideLoadingDialog();
                showToastShort("加载失败");
                break;

        }
    }

    /**
     * Only called once helpUrl is known to be non-empty; it passes the URL, a fixed category title
     * and this activity's tag to UrlJumpActivity.
     */
    private void openHelpCenter() {
        Bundle bundle = new Bundle();
        bundle.putString("url", helpUrl);
        bundle.putString("category", "帮助中心");
        bundle.putString("type", tag);
        startActivity(UrlJumpActivity.class, bundle);
    }

    @Override
    protected void setListenner() {

        // Must stay paired with the unregister in onDestroy; eventUpdate depends on it, including
        // for the "bill_update" this activity posts itself.
        EventBus.getDefault().register(this);

        // isShown reports whether the list is actually visible, so each tap flips both the list
        // and the arrow icon to the opposite state.
        billArrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyList.isShown()) {
                    billArrowIcon.setImageResource(R.drawable.icon_downarrow_gray);
                    historyList.setVisibility(View.GONE);
                } else {
                    billArrowIcon.setImageResource(R.drawable.icon_uparrow_gray);
                    historyList.setVisibility(View.VISIBLE);
                }
            }
        });
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceContentLayout.isShown()) {
                    serviceArrowIcon.setImageResource(R.drawable.icon_downarrow_gray);
                    serviceContentLayout.setVisibility(View.GONE);
                } else {
                    serviceArrowIcon.setImageResource(R.drawable.icon_uparrow_gray);
                    serviceContentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The branch mirrors the label chosen in setUpDatas: "1" bills get the status dialog, and
        // other bills send status "1" with request code 4. Without a bill nothing happens.
        changeBillText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bill != null) {
                    if ("1".equals(bill.getIshander())) {
                        showStatusDialog();
                    } else {
                        showLoadingDialog();
                        //更新账单
                        HttpRequestUtils.loadSettingBillStatus("1",
                                bill.getBillid(), bill.getOrgid(), context, mUiHandler, tag, 4);
                    }
                }
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bill != null) {
                    // Statistic label is the page title, "_" and the button name; for example, a
                    // pageUrl title of "X" gives "X_" followed by the name, and a null pageUrl
                    // gives an empty label.
                    loadStatic(ClickBtNameAndvalue.bill_history_bt.getCode(),
                            null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_history_bt.getName(), "", bill.getOrgid());

                    Bundle bundle = new Bundle();
                    // Passes the bill on under the same "bill" key that this activity reads in
                    // setUpDatas.
                    bundle.putSerializable("bill", bill);
                    startActivity(HistoryBillActivity.class, bundle);
                }
            }
        });

        billRemindLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bill != null) {
                    loadStatic(ClickBtNameAndvalue.bill_remind_bt.getCode(),
                            null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_remind_bt.getName(), "", bill.getOrgid());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bill", bill);
                    startActivity(BillRemindActivity.class, bundle);
                }
            }
        });
        // Opens the edit screen only for "1" bills whose detail has loaded, handing over both the
        // list entry and the full detail.
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (billDetail != null){
                    if ("1".equals(bill.getIshander())) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bill",bill);
                        bundle.putSerializable("bill_detail",billDetail);
                        startActivity(BillChangeActivity.class,bundle);
                    }
                }
            }
        });

        helpCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bill != null) {
                    loadStatic(ClickBtNameAndvalue.bill_help_center_bt.getCode(), null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_help_center_bt.getName(), "", bill.getOrgid());
                    // A cached URL opens directly; otherwise request code 3 fetches it and the
                    // arg1 3 branch opens the page when the reply arrives.
                    if (TextUtils.isEmpty(helpUrl)) {
                        HttpRequestUtils.loadBillQuestion(bill.getOrgid(), context, mUiHandler, tag, 3);
                    } else {
                        openHelpCenter();
                    }
                }
            }
        });

        //借钱还款
        loanRepayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the statistic needs the loaded detail; the jump below runs even before the
                // detail arrives.
                if (billDetail != null) {
                    loadStatic(ClickBtNameAndvalue.bill_loan_money_to_repay.getCode(),
                            null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_loan_money_to_repay.getName(), "", billDetail.getOrgid());
                }
                CreditApplication.getInstance().setJumpSource("0");
                // A null status is treated as a network failure; if jumpToAuthentication returns
                // false, no authentication step was started and the user goes straight to
                // SpeedLoanActivity.
                AuthStatus status = MainAuthorizationJumpUtils.resolveAuthStatus(null);
                if (status == null) {
                    showToastShort("网络不给力，请换个网络重新再试");
                } else {
                    //处理认证跳转
                    if (!MainAuthorizationJumpUtils.jumpToAuthentication(status, context, 2, null)) {
                        LogUtil.Log.info(tag, "jump");
                        startActivitywithnoBundle(SpeedLoanActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Offers two choices. Position 0 sends status "0" and position 1 sends "01", both with request
     * code 1, so a single handler branch deals with either reply. Each tap logs a general
     * modify-state statistic and then a statistic for the chosen option.
     */
    private void showStatusDialog() {
        ArrayList<Option> list = new ArrayList<>();
        list.add(new Option("设为已还",""));
        list.add(new Option("设为逾期",""));
        ChooseDialog.showOptionDialog(BillDetailActivity.this, list, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadStatic(ClickBtNameAndvalue.bill_modify_state.getCode(),
                        null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_modify_state.getName(), "", bill.getOrgid());
                switch (position) {
                    case 0:
                        showLoadingDialog();
                        loadStatic(ClickBtNameAndvalue.bill_returned_bt.getCode(),
                                null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_returned_bt.getName(),
                                "", bill.getOrgid());
                        //已还款
                        HttpRequestUtils.loadSettingBillStatus("0",
                                bill.getBillid(), bill.getOrgid(), context, mUiHandler, tag, 1);
                        break;
                    case 1:
                        showLoadingDialog();
                        loadStatic(ClickBtNameAndvalue.bill_overdue_bt.getCode(),
                                null == pageUrl ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.bill_overdue_bt.getName(),
                                "", bill.getOrgid());
                        //逾期
                        HttpRequestUtils.loadSettingBillStatus("01",
                                bill.getBillid(), bill.getOrgid(), context, mUiHandler, tag, 1);
                        break;

                }
            }

        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        historyList = (ListView) findViewById(R.id.lv_history);
        loanRepayLayout = (LinearLayout) findViewById(R.id.ll_jqhk);
        billArrowIcon = (ImageView) findViewById(R.id.iv_bill_arrow);
        serviceArrowIcon = (ImageView) findViewById(R.id.iv_service_arrow);
        billArrowLayout = (LinearLayout) findViewById(R.id.ll_bill_arrow);
        serviceLayout = (LinearLayout) findViewById(R.id.ll_service);
        serviceContentLayout = (LinearLayout) findViewById(R.id.ll_service_content);
        changeBillText = (TextView) findViewById(R.id.tv_change_bill);
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        billRemindLayout = (LinearLayout) findViewById(R.id.ll_bill_remind);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        currentAmountText = (TextView) findViewById(R.id.tv_current_amount);
        unpayAmountText = (TextView) findViewById(R.id.tv_unpay_amount);
        payedAmountText = (TextView) findViewById(R.id.tv_payed_amount);
        billAmountText = (TextView) findViewById(R.id.tv_bill_amount);
        helpCenterLayout = (LinearLayout) findViewById(R.id.ll_help_center);

    }

    @Override
    protected void setUpDatas() {
        mTitle.setText("账单详情");

        // If the extras lack "bill", nothing is loaded, the adapter stays null, and the
        // bill-dependent click listeners do nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("bill")) {
            bill = (BillListModel.BillBean) bundle.getSerializable("bill");
            GlideImageUtil.loadImage(context, bill.getImagepath(), iconImage);
            showLoadingDialog();
            setDialogCannotCansel(false);
            HttpRequestUtils.loadBillDetailData(bill.getBillid(), context, mUiHandler, tag, 0);

            // The list starts empty; the arg1 0 branch fills it when the detail arrives.
            billDetailAdapter = new MineBillDetailAdapter(new ArrayList<>(), this);
            historyList.setAdapter(billDetailAdapter);

            HttpRequestUtils.loadBillQuestion(bill.getOrgid(), context, mUiHandler, tag, 2);

            // The label matches the click behaviour set up in setListenner for the same ishander
            // value.
            if ("1".equals(bill.getIshander())){
                changeBillText.setText("修改状态");
            }else {
                changeBillText.setText("更新账单");
            }
        }
    }

    /**
     * 重新加载账单详情
     */
    private void reloadBillDetail() {
        showLoadingDialog();
        billDetailAdapter.clear();
        HttpRequestUtils.loadBillDetailData(bill.getBillid(), context, mUiHandler, tag, 0);
    }

    private void showEditIcon() {
        rightButton.setImageResource(R.drawable.zdxq_icon_edit);
        rightButton.setPadding(0, 5, 0, 0);
    }

    /**
     * Rebuilds the service section as one inflated key/value row per entry, so three entries give
     * three rows. Old rows are removed only when the new list is non-empty, so an empty or null
     * list leaves the previous rows in place.
     */
    private void showBillItems(BillDetail billDetail) {

        if (billDetail != null && billDetail.getBilldetail() != null && billDetail.getBilldetail().size() > 0) {
            serviceContentLayout.removeAllViews();
            for (BillDetail.BilldetailBean child : billDetail.getBilldetail()) {
                // Inflating with attachToRoot false and then calling addView adds each row exactly
                // once.
                View view = getLayoutInflater().inflate(R.layout.layout_key_value, serviceContentLayout, false);
                TextView keyTv = (TextView) view.findViewById(R.id.tv_key);
                TextView valueTv = (TextView) view.findViewById(R.id.tv_value);
                keyTv.setText(billDetail.getBillamount());
                keyTv.setText(child.getKey());
                valueTv.setText(child.getValue());
                serviceContentLayout.addView(view);
            }
        }
    }

    /**
     * 接收变更消息
     */
    @Subscribe
    public void eventUpdate(String str) {
        // Matches the exact string posted by the arg1 1 branch; other strings on the bus, such as
        // "bill_update_manager", are ignored here.
        if ("bill_update".equals(str)) {
            reloadBillDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in setListenner so the bus no longer calls this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK result with request code 20 is handed to MainAuthorizationJumpUtils;
        // all other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    MainAuthorizationJumpUtils.handleAuthorizationResult(requestCode, resultCode, intent, context);
            }
        }
    }
}
