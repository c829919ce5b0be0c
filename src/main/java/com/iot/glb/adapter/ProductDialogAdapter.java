package com.iot.glb.adapter;

import android.content.Context;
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
 * Rows of the recommended-products dialog (ListDialog): the product's logo and name. The last
 * argument is the image options of the older image loader; images are loaded with Glide, so it is
 * not used.
 */
public class ProductDialogAdapter extends CommonBaseAdapter<Product> {

    public ProductDialogAdapter(List<Product> items, Context context, int layoutId, Object imageOptions) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.item_dialog_image);
        TextView textView = (TextView) ViewHolder.get(convertView, R.id.item_dialog_text);
        Product product = items.get(position);
        textView.setText(product.getName());
        GlideImageUtil.loadImage(context, product.getImagepath(), imageView);
    }
}
