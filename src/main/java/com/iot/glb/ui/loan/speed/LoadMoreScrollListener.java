package com.iot.glb.ui.loan.speed;

import android.widget.AbsListView;

import com.iot.glb.net.HttpRequestUtils;

/**
 * Asks for the next page once the last row shows, with the current tab, amount and term.
 * loadingMore blocks a second request until the page reply (arg1 0) or its failure clears it.
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    private final LittleLoanActivity activity;

    LoadMoreScrollListener(LittleLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !activity.loadingMore
                && activity.resultList != null && activity.resultList.hasNaxt()) {
            activity.loadingMore = true;
            HttpRequestUtils.loadProductSearchNew(activity.productType, "", activity.keyword,
                    activity.selectedMoneyIndex == -1 ? "" : activity.selectedMoney,
                    activity.selectedDateIndex == -1 ? "" : activity.selectedDate,
                    activity.resultList, activity.listView, activity.pageSize, activity.getFooterView(),
                    activity, activity.mUiHandler, activity.tag);
        }
    }
}
