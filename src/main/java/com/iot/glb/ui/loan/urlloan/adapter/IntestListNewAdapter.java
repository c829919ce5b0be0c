/*
 * Adapter that shows each InterestList's credit date as the only text of a row, using the base
 * adapter's items list and the layout passed in.
 */
package com.iot.glb.ui.loan.urlloan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.InterestList;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class IntestListNewAdapter extends CommonBaseAdapter<InterestList> {
    /**
     * 默认构造方法
     *
     * @param items       数据列表集合
     * @param context     上下文对象
     * @param layoutResId 子项布局文件R.layout.Id
     */
    public IntestListNewAdapter(List<InterestList> items, Context context, int layoutResId) {
        super(items, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        // Looks up the platform text1 id, so the layout passed in must contain a TextView with
        // that id.
        TextView textView = ViewHolder.get(convertView, android.R.id.text1);
        textView.setText(items.get(position).getCreditdate());
    }
}
