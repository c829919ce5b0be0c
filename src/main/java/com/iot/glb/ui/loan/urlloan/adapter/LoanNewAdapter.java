/*
 * Lists ProductNew loans in a ListView-style adapter. Each row shows the product's name, its join
 * count with a "人" suffix, its rate with a "%" suffix, a text detail, and an image loaded through
 * GlideImageUtil. setProducts swaps in a new list and redraws the rows.
 */
package com.iot.glb.ui.loan.urlloan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.ProductNew;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class LoanNewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ProductNew> products;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NONE = -1;

    public LoanNewAdapter(Context c, List<ProductNew> products) {
        super();
        context = c;
        inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setProducts(List<ProductNew> products) {
        // A null list is ignored, and the current products stay shown.
        if (products == null) {
            return;
        }
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated without a parent, so root layout parameters from the XML are not applied;
            // recycled rows skip inflation and are only re-bound below.
            convertView = inflater.inflate(R.layout.item_little_loan_new, null);
        }
        ImageView head_img = ViewHolder.get(convertView, R.id.compay_item_image);
        TextView compay_item_name = ViewHolder.get(convertView, R.id.compay_item_name);
        TextView compay_item_rateType = ViewHolder.get(convertView, R.id.compay_item_rateType);
        TextView compay_item_people = ViewHolder.get(convertView, R.id.compay_item_people);
        TextView compay_item_lilv = ViewHolder.get(convertView, R.id.compay_item_lilv);
        TextView compay_item_introduce = ViewHolder.get(convertView, R.id.item_credit_introduce);

        ProductNew product = products.get(i);
        compay_item_name.setText(product.getName());
        // Built by string concatenation: a join count of 120 shows as "120人", and a rate of 8.5 on
        // the next line shows as "8.5%".
        compay_item_people.setText(product.getJoincount() + "人");
        compay_item_lilv.setText(product.getRate() + "%");
        compay_item_introduce.setText(product.getWeixindetail());

        GlideImageUtil.loadImage(context, product.getImagepath(), head_img);
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are stable only while the list is unchanged.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public int getCount() {
        return products.size();
    }

}
