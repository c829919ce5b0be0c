package com.iot.glb.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.iot.glb.bean.News;

/**
 * Opens a message's page; the footer row and messages without a page open nothing.
 */
public class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    private final MyNoticeActivity activity;

    public NoticeItemClickListener(MyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.newsItems.size()) {
            return;
        }
        News news = activity.newsItems.get(position);
        if (news == null || TextUtils.isEmpty(news.getUrl())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", news);
        Intent intent = new Intent(activity, MyNoticeJumpActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
