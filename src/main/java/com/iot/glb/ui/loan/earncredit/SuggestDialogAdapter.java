/*
 * Binds each list row to one Product, showing its name in a text view and loading its image from
 * the product's URL with Glide. The base adapter supplies the items list and context, and calls
 * bindView for each position.
 */
package com.iot.glb.ui.loan.earncredit;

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

public class SuggestDialogAdapter extends CommonBaseAdapter<Product> {


    public SuggestDialogAdapter(List<Product> items, Context context, int itemResourceId) {
        super(items, context, itemResourceId);
    }

    @Override
    protected void bindView(int position, View view, ViewGroup parent) {
        ImageView image = ViewHolder.findViewById(view, R.id.item_dialog_image);
        TextView text = ViewHolder.findViewById(view, R.id.item_dialog_text);
        // The position indexes straight into the adapter's list, so it must be smaller than the
        // list size.
        Product product = items.get(position);
        text.setText(product.getName());
        GlideImageUtil.load(context,product.getProducturl(),image);
    }
}
