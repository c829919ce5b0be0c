/*
 * Binds each points record to a row showing its source name, creation time and signed amount. Type
 * "1" is shown as a gain in green with "+". Any other type, including null, is shown as a spend in
 * the hint color with "-".
 */
package com.iot.glb.ui.mine.integration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.HongbaoListBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class IntegrationDetailAdapter extends CommonBaseAdapter<HongbaoListBean> {
    public IntegrationDetailAdapter(List<HongbaoListBean> data, Context context, int resourceId) {
        super(data, context, resourceId);
    }

    @Override
    protected void bindView(int position, View viewParent, ViewGroup parent) {
        TextView coinsName = (TextView) ViewHolder.get(viewParent, R.id.coins_name);
        TextView coinsTime = (TextView) ViewHolder.get(viewParent, R.id.coins_time);
        TextView coinsNum = (TextView) ViewHolder.get(viewParent, R.id.coins_num);
        // items is assumed to hold this position, since the count comes from the base adapter's
        // list.
        HongbaoListBean hongbaoListBean = items.get(position);
        coinsName.setText(hongbaoListBean.getSourceName());
        coinsTime.setText(hongbaoListBean.getCreateTimeStr());

        // Comparing from the literal avoids a NullPointerException when the type is null, which
        // then falls into the minus branch.
        if ("1".equals(hongbaoListBean.getType())) {
            coinsNum.setTextColor(context.getResources().getColor(R.color.green_color));
            coinsNum.setText("+" + hongbaoListBean.getGold());
        } else {
            coinsNum.setTextColor(context.getResources().getColor(R.color.input_text_hint_color));
            coinsNum.setText("-" + hongbaoListBean.getGold());
        }
    }
}
