/*
 * Binds suggested Product rows with name, logo, estimated limit and its unit, number of people
 * lent to, lend time, completion progress and an optional label badge. isGray decides whether the
 * progress bar or a fill-up prompt is shown. The click listener passed in is handed on to
 * CommonBaseAdapter; LoanSuccessActivity passes itself here and handles the apply button's clicks.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.Product;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;
import com.iot.glb.widght.ProgressView;

import java.util.List;

/**
 * 产品推荐
 */
public class LoanAdapter extends CommonBaseAdapter<Product> {
    public LoanAdapter(List<Product> datas, Context context, int itemId, View.OnClickListener l) {
        super(datas, context, itemId, l);
    }

    @Override
    protected void bindView(final int position, View convertView, ViewGroup parent) {
        TextView id_name = (TextView) ViewHolder.get(convertView, R.id.compay_item_name);
        ImageView id_image = (ImageView) ViewHolder.get(convertView, R.id.compay_item_image);
        TextView HOT = (TextView) ViewHolder.get(convertView, R.id.hot_label);
        TextView edu = (TextView) ViewHolder.get(convertView, R.id.compay_item_edu);
        TextView date = (TextView) ViewHolder.get(convertView, R.id.compay_item_date);
        TextView lilv = (TextView) ViewHolder.get(convertView, R.id.product_detail_lilv);
        TextView fangkuan_num = (TextView) ViewHolder.get(convertView, R.id.fangkuan_num);
        TextView edudanwei = (TextView) ViewHolder.get(convertView, R.id.compay_item_edudanwei);
        ProgressView progress = (ProgressView) ViewHolder.get(convertView, R.id.progress);
        TextView tv_fill_up = (TextView) ViewHolder.get(convertView, R.id.tv_fill_up);
        TextView tv_tip = (TextView) ViewHolder.get(convertView, R.id.tv_tip);
        Product product = items.get(position);
        id_name.setText(product.getName());
        edu.setText(product.getEstimatedlimit());
        // Money type "1" labels the limit in yuan; any other value labels it in units of ten
        // thousand.
        if ("1".equals(product.getMoneytype())) {
            edudanwei.setText("可借额度(元)");
        } else {
            edudanwei.setText("可借额度(万)");
        }
        // A loannumber of 120 produces the text for "lent to 120 people".
        fangkuan_num.setText("已放款" + product.getLoannumber() + "人");
        date.setText(product.getLendtime());
        progress.setProgress(product.getPercentage());
        GlideImageUtil.loadImage(context, product.getProducturl(), id_image);
        // An empty label hides the badge; visibility is set both ways because rows can be reused.
        if (!TextUtils.isEmpty(product.getLabel())) {
            HOT.setVisibility(View.VISIBLE);
            HOT.setText(product.getLabel());
        } else {
            HOT.setVisibility(View.GONE);
        }
        // isGray 0 shows the progress bar with a "data completeness" tip. Any other value hides
        // the bar, shows the fill-up view and the tip "apply again next day".
        if (product.getIsGray() == 0) {
            progress.setVisibility(View.VISIBLE);
            tv_fill_up.setVisibility(View.GONE);
            tv_tip.setText("资料完成度");
        } else {
            progress.setVisibility(View.GONE);
            tv_fill_up.setVisibility(View.VISIBLE);
            tv_tip.setText("次日再申请");
        }

    }

}
