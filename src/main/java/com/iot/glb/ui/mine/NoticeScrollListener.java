package com.iot.glb.ui.mine;

import android.widget.AbsListView;

/**
 * Asks for the next page of messages once the list rests on its loading footer.
 */
public class NoticeScrollListener implements AbsListView.OnScrollListener {
    private final MyNoticeActivity activity;

    public NoticeScrollListener(MyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || activity.isLoadingMore) {
            return;
        }
        // The footer is the row after the last message.
        if (view.getLastVisiblePosition() >= activity.adapter.getCount()
                && activity.listView.getFooterViewsCount() != 0) {
            activity.isLoadingMore = true;
            activity.requestNews();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
