/*
 * Binds each red-packet record to a row of item_hb_record, showing its source name, creation time
 * and signed amount.
 */
package com.iot.glb.ui.mine.hongbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.HongbaoListBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class HongBaoRecordAdapter extends CommonBaseAdapter<HongbaoListBean> {


    /**
     * HongBaoActivity passes its hongbaoList and R.layout.item_hb_record here.
     */
    public HongBaoRecordAdapter(List<HongbaoListBean> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View cv, ViewGroup parent) {
        // The three text views are looked up by id inside the row view cv on every bind.
        TextView fromText = (TextView) ViewHolder.get(cv, R.id.tv_hb_from);
        TextView dateText = (TextView) ViewHolder.get(cv, R.id.tv_hb_date);
        TextView amountText = (TextView) ViewHolder.get(cv, R.id.tv_hb_amount);

        HongbaoListBean hongbaoListBean = items.get(position);

        fromText.setText(hongbaoListBean.getSourceName());
        dateText.setText(hongbaoListBean.getCreateTimeStr());
        // Type "1" marks an incoming amount, so gold "5" shows as "+5"; any other type, including
        // null, shows "-5".
        if ("1".equals(hongbaoListBean.getType())) {
            amountText.setText("+" + hongbaoListBean.getGold());
        } else {
            amountText.setText("-" + hongbaoListBean.getGold());
        }
    }
}
