/*
 * Binds ProductDialogBean items to rows that hold a name and an image, in a list built by
 * CommonBaseAdapter with the layout passed to the constructor.
 */
package com.iot.glb.ui.loan.urlloan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.ProductDialogBean;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class ProductDialogAdapter extends CommonBaseAdapter<ProductDialogBean> {


    /**
     * 默认构造方法
     *
     * @param items       数据列表集合
     * @param context     上下文对象
     * @param layoutResId 子项布局文件R.layout.Id
     */
    public ProductDialogAdapter(List<ProductDialogBean> items, Context context, int layoutResId) {
        super(items, context, layoutResId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        // The layout given to the constructor must contain item_dialog_image and item_dialog_text.
        ImageView imageView = ViewHolder.get(convertView, R.id.item_dialog_image);
        TextView textView = ViewHolder.get(convertView, R.id.item_dialog_text);
        ProductDialogBean objBean = items.get(position);
        textView.setText(objBean.getName());
        // GlideImageUtil fetches the image from the bean's image path into this row's ImageView.
        GlideImageUtil.loadImage(context, objBean.getImagepath(), imageView);
    }
}
