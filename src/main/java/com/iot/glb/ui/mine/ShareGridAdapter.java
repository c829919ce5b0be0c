package com.iot.glb.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.ShareItem;

/**
 * One cell per share platform of the activity: its icon over its name.
 */
public class ShareGridAdapter extends BaseAdapter {
    private final ShareActivity activity;

    public ShareGridAdapter(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.shareItems.length;
    }

    @Override
    public ShareItem getItem(int position) {
        return activity.shareItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_share_grid, parent, false);
        }
        ShareItem item = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.imv_share_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_share_name);
        icon.setImageResource(item.getIcon());
        name.setText(item.getName());
        return convertView;
    }
}
