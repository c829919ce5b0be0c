/*
 * Shows the red-packet balance and a paged list of its records, loaded through
 * HttpRequestUtils.loadMyRedBagData with 15 rows per request. setUpDatas registers with EventBus,
 * binds HongBaoRecordAdapter to hongbaoList and starts the first load, and onLoadMore requests
 * further rows. Every reply lands in handleUiMessage, which appends rows, manages the footer and
 * empty view, and reads totalGold. The right title button opens ExtractCashActivity with that
 * balance, and a "HONGBAO_UPDATE" event posted after a withdrawal triggers a fresh load.
 */
package com.iot.glb.ui.mine.hongbao;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.HongbaoListBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;
import com.iot.glb.ui.mine.integration.ConvertIntegrationActivity;
import com.iot.glb.utils.ClickBtNameAndvalue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 红包
 */

public class HongBaoActivity extends BaseListActivity {

    public final int loadSuccessWhat = 1;
    public final int loadFailWhat = 2;

    private TextView amountText;
    private TextView changeHongbaoText;

    private LinearLayout emptyLayout;

    /**
     * Balance string from the reply's "totalGold" entry; it stays null until a successful load,
     * which is what the withdraw button checks.
     */
    private String totalGold;

    /**
     * Rows from every reply received so far, in arrival order; the adapter is built on this list
     * and refreshed with it after each append.
     */
    private List<HongbaoListBean> hongbaoList = new ArrayList<>();
    private int pageSize = 15;
    /**
     * Last page result, passed back into each loadMyRedBagData call and checked with hasNaxt;
     * updateHongbao sets it to null before reloading.
     */
    private ResultList<HongbaoListBean> resultList;

    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case loadSuccessWhat:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        // The footer is reset to its load-more text before the code below decides
                        // whether it should be removed.
                        setLoadMoreText(footerView);
                        BaseResultList result = (BaseResultList) msg.obj;
                        if (isSuccessList(result)) {
                            resultList = result.getResultList();
                            if (resultList != null && resultList.getRows() != null && resultList.getRows().size() > 0) {
                                hongbaoList.addAll(resultList.getRows());
                                adapter.updateItems(hongbaoList);
                                // When the page reports no further rows, the footer is taken off
                                // so the list shows no load-more row.
                                if (resultList != null && !resultList.hasNaxt() && listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            } else {
                                // An empty page with no earlier rows swaps the list for the empty
                                // layout; an empty page after earlier rows just drops the footer.
                                if (hongbaoList.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else if (listView.getFooterViewsCount() != 0) {
                                    listView.removeFooterView(getFooterView());
                                }
                            }
                            // The balance comes from the reply's result map, read separately from
                            // the rows, so it updates even when the page is empty.
                            if (result.getResult() != null) {
                                HashMap map = (HashMap) result.getResult();
                                if (map != null) {
                                    if (map.containsKey("totalGold")) {
                                        try {
                                            this.totalGold = (String) map.get("totalGold");
                                            amountText.setText((String) map.get("totalGold"));
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } else {
                            clearLoadText(footerView);
                        }
                        break;
                }
                break;
            case loadFailWhat:
                showToastShort("加载失败");
                hideLoadingDialog();
                // On failure the footer keeps its load-more text only when rows are already shown;
                // with no rows it is removed.
                if (hongbaoList.size() != 0) {
                    setLoadMoreText(footerView);
                } else {
                    listView.removeFooterView(getFooterView());
                }
                break;
        }
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        amountText = (TextView) findViewById(R.id.tv_hb_amount);
        changeHongbaoText = (TextView) findViewById(R.id.change_hongbao);

        listView = (ListView) findViewById(R.id.lsv_hb_record);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_linear);
    }

    @Override
    protected void setUpDatas() {
        super.setUpDatas();
        // Paired with unregister in onDestroy; registration is what lets updateHongbao receive
        // posted events.
        EventBus.getDefault().register(this);

        title.setBackgroundColor(getResources().getColor(R.color._ffff5959));
        mTitle.setText("红包余额");
        rightText.setText("提现");
        rightText.setVisibility(View.VISIBLE);

        adapter = new HongBaoRecordAdapter(hongbaoList, this, R.layout.item_hb_record);
        listView.setAdapter(adapter);

        showLoadingDialog();
        HttpRequestUtils.loadMyRedBagData(resultList, listView, pageSize, getFooterView(), context, mUiHandler, tag, 0);
    }

    @Override
    protected void setListenner() {
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // totalGold decides the outcome: empty shows a network hint, "12.5" opens the
                // withdrawal screen with that value under "JIFEN", and "9.5" shows the below-10
                // message, matching the 10 minimum that ExtractCashActivity enforces.
                if (TextUtils.isEmpty(totalGold)) {
                    showToastShort("红包余额加载失败，请换个网络试试");
                } else if (Double.parseDouble(totalGold) >= 10) {
                    loadStatic(ClickBtNameAndvalue.withdrawals_bt.getCode(),
                            pageUrl == null ? "" : pageUrl.get("title") + "_" + ClickBtNameAndvalue.withdrawals_bt.getName());
                    Bundle bundle = new Bundle();
                    bundle.putString("JIFEN", totalGold);
                    startActivity(ExtractCashActivity.class, bundle);
                } else {
                    showToastShort("你的红包不足10元，无法提现");
                }
            }
        });

        changeHongbaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the conversion screen with request code 1 and no extras.
                startActivityNeedResult(ConvertIntegrationActivity.class,null,1);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_hongbao;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        HttpRequestUtils.loadMyRedBagData(resultList, listView, pageSize, getFooterView(), context, mUiHandler, tag, 0);
        // The footer switches to its loading text while the request is in flight; handleUiMessage
        // sets it back.
        setLoadText(footerView);
    }

    @Subscribe
    public void updateHongbao(String event) {
        // Only the string ExtractCashActivity posts after a successful withdrawal acts here; the
        // list field and resultList are reset before the new load.
        if ("HONGBAO_UPDATE".equals(event)) {
            hongbaoList = new ArrayList<>();
            resultList = null;
            showLoadingDialog();
            HttpRequestUtils.loadMyRedBagData(resultList, listView, pageSize, getFooterView(), context, mUiHandler, tag, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
