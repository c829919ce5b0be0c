/*
 * Paged list of points records. The first page is requested in setUpDatas and later pages in
 * onLoadMore. Each reply appends its rows to records, the same list the adapter was built with.
 * resultList keeps the last reply's paging data and is passed back into every loadMyJifenData
 * call. The footer is removed once the server reports no next page, or when nothing was ever
 * loaded.
 */
package com.iot.glb.ui.mine.integration;

import android.os.Message;
import android.widget.ListView;

import com.duorong.jielema.R;
import com.iot.glb.base.BaseListActivity;
import com.iot.glb.bean.BaseResultList;
import com.iot.glb.bean.HongbaoListBean;
import com.iot.glb.bean.ResultList;
import com.iot.glb.net.HttpRequestUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegrationDetailActivity extends BaseListActivity {

    public final int msgLoaded = 1;
    public final int msgLoadFailed = 2;
    /**
     * Null before the first reply; loadMyJifenData receives it on each call, so it must hold the
     * latest page.
     */
    private ResultList<HongbaoListBean> resultList;
    private int pageSize = 10;
    private List<HongbaoListBean> records = new ArrayList<>();


    @Override
    protected void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case msgLoaded:
                switch (msg.arg1) {
                    case 0:
                        hideLoadingDialog();
                        setLoadMoreText(footerView);
                        BaseResultList baseResult = (BaseResultList) msg.obj;
                        if (isSuccessList(baseResult)) {
                            resultList = baseResult.getResultList();

                            if (resultList != null && resultList.getRows() != null &&
                                    resultList.getRows().size() > 0) {
                                // Rows accumulate across pages, and updateItems is given the whole
                                // list, not just the new page.
                                records.addAll(resultList.getRows());
                                adapter.updateItems(records);
                                // When there is no next page, the load-more footer is removed so
                                // no further requests start.
                                if (null != resultList && !resultList.hasNaxt()) {
                                    if (listView.getFooterViewsCount() != 0)
                                        listView.removeFooterView(getFooterView());
                                }
                            } else {
                                // An empty page with nothing loaded so far means the user has no
                                // records: a toast is shown and the footer is removed. With
                                // earlier rows it only marks the end of the list.
                                if (records.size() == 0) {
                                    showToastShort("积分明细为空");
                                    adapter.updateItems(records);
                                    listView.removeFooterView(getFooterView());
                                } else {
                                    if (listView.getFooterViewsCount() != 0)
                                        listView.removeFooterView(getFooterView());
                                }
                            }
                        } else {
                            // On a failed result the footer text is cleared and records are left
                            // unchanged.
                            clearLoadText(footerView);
                            break;
                        }
                        break;


                }
                break;
            case msgLoadFailed:
                showToastShort("加载失败");
                hideLoadingDialog();
                // After a failure the footer stays for another try if rows exist; otherwise it is
                // removed.
                if (records.size() != 0) {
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
        listView = (ListView) findViewById(R.id.lsv_hb_record);
    }

    @Override
    protected void setUpDatas() {
        super.setUpDatas();
        mTitle.setText("积分明细");
        adapter = new IntegrationDetailAdapter(records, this, R.layout.item_jifen);
        listView.setAdapter(adapter);
        // The dialog is hidden in handleUiMessage on either the arg1 0 reply or msgLoadFailed.
        showLoadingDialog();
        HttpRequestUtils.loadMyJifenData(resultList, listView, pageSize, getFooterView(), context, mUiHandler, tag, 0);
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_jifen;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        HttpRequestUtils.loadMyJifenData(resultList, listView, pageSize, getFooterView(), context, mUiHandler, tag, 0);
        // The footer shows its loading text once the next-page request has been issued.
        setLoadText(footerView);
    }
}
