/*
 * Fills one cell of the card grid with the card at that position: its image, name and apply text,
 * plus a corner label on the first three cells. Each cell is also padded so the gaps between cells
 * draw divider lines.
 */
package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.CreditCard;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class CreditCardHeaderAdapter extends CommonBaseAdapter<CreditCard> {

    private final int spanCount = 2;

    public CreditCardHeaderAdapter(List<CreditCard> items,
                                   Context context, int mLayoutId) {
        super(items, context, mLayoutId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {

        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.credit_item_image);
        TextView nameText = (TextView) ViewHolder.get(convertView, R.id.credit_item_name);
        ImageView labelView = (ImageView) ViewHolder.get(convertView, R.id.credit_item_label);
        TextView detailText = (TextView) ViewHolder.get(convertView, R.id.credit_item_detail);

        // 1px right/bottom gap draws the grid divider lines
        convertView.setPadding(0, 0, position%2 == 1 ? 0 : 1, 1);

        // The label depends only on position and not on the card. Position 0 gets the hot icon,
        // positions 1 and 2 get the recommend icon, and every later position has no label.
        if (position == 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setImageResource(R.drawable.icon_biaoqian_hot);
        } else if (position == 1) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setImageResource(R.drawable.icon_biaoqian_recommend);
        } else if (position == 2) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setImageResource(R.drawable.icon_biaoqian_recommend);
        } else {
            // A view that comes back for reuse may still show a label from an earlier position, so
            // this branch must hide it explicitly.
            labelView.setVisibility(View.GONE);
        }

        // The position indexes the adapter's items list directly, so the grid must not have a
        // header offset.
        CreditCard item = items.get(position);
        GlideImageUtil.loadImage(context, item.getImagepath(), imageView);
        nameText.setText(item.getName());
        detailText.setText(item.getApply());
    }



}
