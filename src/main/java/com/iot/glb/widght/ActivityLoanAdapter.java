/*
 * Fills each list row with a product's image, loaded through GlideImageUtil, and its name, using
 * the row layout id passed to the constructor.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.Navigation;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class ActivityLoanAdapter extends CommonBaseAdapter<Navigation.ActiveProducttagBean> {

    public ActivityLoanAdapter(List<Navigation.ActiveProducttagBean> items, Context context, int mItemLayoutId) {
        super(items, context, mItemLayoutId);
    }

    @Override
    protected void bindView(int position,View contentView,ViewGroup parent) {
        // items and context come from CommonBaseAdapter, filled from the constructor arguments.
        Navigation.ActiveProducttagBean item = items.get(position);
        ImageView icon = ViewHolder.findView(contentView, R.id.iv_icon);
        TextView tv_name = ViewHolder.findView(contentView, R.id.tv_name);
        GlideImageUtil.load(context, item.getImagePath(), icon);
        tv_name.setText(item.getName());
    }
    
}
