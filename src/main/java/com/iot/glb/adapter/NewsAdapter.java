package com.iot.glb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.News;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

/**
 * Rows of "my messages": title, text and time of each message. The last constructor argument is
 * the image options of the older image loader and is not used.
 */
public class NewsAdapter extends CommonBaseAdapter<News> {

    public NewsAdapter(List<News> items, Context context, int layoutId, Object imageOptions) {
        super(items, context, layoutId);
    }

    public void setData(List<News> news) {
        setItems(news);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        TextView title = (TextView) ViewHolder.get(convertView, R.id.item_news_title);
        TextView content = (TextView) ViewHolder.get(convertView, R.id.item_news_content);
        TextView time = (TextView) ViewHolder.get(convertView, R.id.item_news_time);
        News news = items.get(position);
        title.setText(news.getTitle());
        content.setText(news.getContent());
        time.setText(news.getCreatetime());
    }
}
