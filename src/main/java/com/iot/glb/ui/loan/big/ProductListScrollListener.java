package com.iot.glb.ui.loan.big;

import android.widget.AbsListView;

/**
 * Asks for the next page once the last row shows. loadingMore blocks a second request until the
 * page reply (or its failure) clears it; searchProducts itself stops after the last page.
 */
class ProductListScrollListener implements AbsListView.OnScrollListener {

    private final CompanyLoanActivity activity;

    ProductListScrollListener(CompanyLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !activity.loadingMore
                && !activity.products.isEmpty() && activity.selectedMoney != null && activity.selectedLimit != null) {
            activity.loadingMore = true;
            // Amounts are kept in units of 万 and searched in 元.
            activity.searchProducts(activity.productId, activity.selectedMoneyIndex + "", "",
                    Integer.parseInt(activity.selectedMoney) * 10000 + "", activity.selectedLimit);
        }
    }
}
