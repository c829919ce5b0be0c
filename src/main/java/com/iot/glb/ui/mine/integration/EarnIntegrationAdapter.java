/*
 * Fills a three-column grid with five fixed entries whose labels and icons come from two parallel
 * arrays, not from the data list. Each cell gets 1px padding gaps that show the grid's background
 * as divider lines.
 */
package com.iot.glb.ui.mine.integration;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.EarnIntegrationBean;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class EarnIntegrationAdapter extends CommonBaseAdapter<EarnIntegrationBean> {
    private final int columnCount = 3;

    public EarnIntegrationAdapter(List<EarnIntegrationBean> data, Context context, int resourceId) {
        super(data, context, resourceId);
    }

    private int[] iconIds = new int[]{
            R.drawable.icon_earn_mrqd,
            R.drawable.icon_earn_yqhy,
            R.drawable.icon_earn_zxy,
            R.drawable.icon_earn_xycj,
            R.drawable.icon_earn_sqdk,
    };
    private String[] labels = new String[]{"每日签到", "邀请好友", "攒信用", "幸运抽奖", "申请贷款"};

    @Override
    public int getCount() {
        // The count comes from labels, so five cells appear even when the adapter is built with
        // null data; iconIds must keep the same length and order.
        return labels.length;
    }

    @Override
    protected void bindView(int position, View viewParent, ViewGroup parent) {

        ImageView imvIcon = (ImageView) ViewHolder.get(viewParent, R.id.imv_item_icon);
        TextView tvName = (TextView) ViewHolder.get(viewParent, R.id.tv_item_name);

        // Grid divider lines: no right gap in the last column, top gap only in the first row
        boolean isLastColumn = position % columnCount == (columnCount - 1);
        int rightPx = isLastColumn ? 0 : 1;
        // For example, position 4 gives 4 % 3 = 1, which is not the last column, so the right gap
        // is 1; it is in the second row, so the top gap is 0. Position 2 is the last column of the
        // first row, giving right 0 and top 1.
        if (position >= columnCount) {
            viewParent.setPadding(0, 0, rightPx, 1);
        } else {
            viewParent.setPadding(0, 1, rightPx, 1);
        }
        tvName.setText(labels[position]);
        imvIcon.setImageResource(iconIds[position]);
    }
}
