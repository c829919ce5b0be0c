package com.iot.glb.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.MyFunctionItem;

/**
 * Rows of the profile menu. An item with icon 0 is a divider gap; the others show icon and name,
 * and the "message" row carries the unread dot while setShowNotice(true) holds.
 */
public class MineAdapter extends BaseAdapter {
    private final Context context;
    private final MyFunctionItem[] items;
    private boolean showNotice;

    public MineAdapter(Context context, MyFunctionItem[] items) {
        this.context = context;
        this.items = items == null ? new MyFunctionItem[0] : items;
    }

    public void setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public MyFunctionItem getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_menu, parent, false);
        }
        View divider = convertView.findViewById(R.id.view_mine_divider);
        LinearLayout content = (LinearLayout) convertView.findViewById(R.id.llyt_mine_item);
        ImageView icon = (ImageView) convertView.findViewById(R.id.imv_mine_item_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_mine_item_name);
        ImageView dot = (ImageView) convertView.findViewById(R.id.imv_mine_item_dot);
        MyFunctionItem item = items[position];
        if (item.getIcon() == 0) {
            divider.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return convertView;
        }
        divider.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        icon.setImageResource(item.getIcon());
        name.setText(item.getName());
        dot.setVisibility(showNotice && "message".equals(item.getTag()) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
