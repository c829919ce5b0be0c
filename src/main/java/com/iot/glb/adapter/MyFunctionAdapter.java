package com.iot.glb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.MyFunctionItem;

/**
 * Menu rows (settings, side menu): the item's icon, when it has one (a drawable id above 0), and
 * its name.
 */
public class MyFunctionAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final MyFunctionItem[] items;

    public MyFunctionAdapter(Context context, MyFunctionItem[] items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new MyFunctionItem[0] : items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_function, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_function_icon);
        TextView name = (TextView) convertView.findViewById(R.id.item_function_name);
        MyFunctionItem item = items[position];
        name.setText(item.getName());
        if (item.getIcon() > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(item.getIcon());
        } else {
            icon.setVisibility(View.GONE);
        }
        return convertView;
    }
}
