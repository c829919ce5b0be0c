package com.iot.glb.adapter;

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

import java.util.List;

/**
 * Product rows of the loan lists: logo, name, lending time, how many applied, and the hot label
 * (hidden when the product has none). The last constructor argument is the image options of the
 * older image loader; images are loaded with Glide, so it is not used.
 */
public class ProductListAdapter extends CommonBaseAdapter<Product> {

    public ProductListAdapter(List<Product> items, Context context, int layoutId, Object imageOptions) {
        super(items, context, layoutId);
    }

    /**
     * Shows the given list (held, not copied).
     */
    public void setData(List<Product> products) {
        setItems(products);
        notifyDataSetChanged();
    }

    public void setList(List<Product> products) {
        setData(products);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) ViewHolder.get(convertView, R.id.compay_item_image);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.compay_item_name);
        TextView time = (TextView) ViewHolder.get(convertView, R.id.compay_item_date);
        TextView people = (TextView) ViewHolder.get(convertView, R.id.compay_item_people);
        TextView label = (TextView) ViewHolder.get(convertView, R.id.hot_label);
        Product product = items.get(position);
        name.setText(product.getName());
        time.setText(product.getLendtime());
        people.setText(TextUtils.isEmpty(product.getJoincount()) ? "" : product.getJoincount() + "人申请");
        if (TextUtils.isEmpty(product.getLabel())) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(product.getLabel());
        }
        GlideImageUtil.loadImage(context, product.getImagepath(), image);
    }
}
