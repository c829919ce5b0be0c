/*
 * Binds one credit card row: the card image, its name, its join count, and up to three tag labels
 * split out of a single string. CreditCardListActivity creates the adapter empty and fills it
 * through updateItems, and bindView reads each item by position from the base adapter's list.
 */
package com.iot.glb.ui.creditcard;

import android.content.Context;
import android.text.TextUtils;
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

public class HomeCreditCardAdapter extends CommonBaseAdapter<CreditCard> {

    public HomeCreditCardAdapter(List<CreditCard> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.credit_image);
        TextView name = (TextView) ViewHolder.get(convertView, R.id.credit_name);
        TextView people = (TextView) ViewHolder.get(convertView, R.id.credit_people);
        TextView label1 = (TextView) ViewHolder.get(convertView, R.id.credit_label1);
        TextView label2 = (TextView) ViewHolder.get(convertView, R.id.credit_label2);
        TextView label3 = (TextView) ViewHolder.get(convertView, R.id.credit_label3);
        // All three labels are marked selected on every bind, so any selected-state styling in the
        // row layout applies to them.
        label1.setSelected(true);
        label2.setSelected(true);
        label3.setSelected(true);
        // Recycled rows keep their earlier label state, which is why the branches below set
        // visibility as well as text.
        CreditCard creditCard = items.get(position);
        GlideImageUtil.loadImage(context, creditCard.getImagepath(), imageView);
        name.setText(creditCard.getName());
        people.setText(creditCard.getJoincount());
        String label = creditCard.getTarger();
        if (!TextUtils.isEmpty(label)) {
            // The tag string is split on a literal pipe, escaped because split takes a regex.
            // "A|B" gives two labels shown in label1 and label2, with label3 hidden. split drops
            // trailing empty parts, so "A|B|" also gives two.
            String[] labelStrs = label.split("\\|");
            if (labelStrs.length == 1) {
                label1.setVisibility(View.VISIBLE);
                label1.setText(labelStrs[0]);
                label2.setVisibility(View.GONE);
                label3.setVisibility(View.GONE);
            } else if (labelStrs.length == 2) {
                label1.setVisibility(View.VISIBLE);
                label1.setText(labelStrs[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(labelStrs[1]);
                label3.setVisibility(View.GONE);
            } else if (labelStrs.length == 3) {
                label1.setVisibility(View.VISIBLE);
                label1.setText(labelStrs[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(labelStrs[1]);
                label3.setVisibility(View.VISIBLE);
                label3.setText(labelStrs[2]);
            } else if (labelStrs.length > 3) {
                label1.setVisibility(View.VISIBLE);
                label1.setText(labelStrs[0]);
                label2.setVisibility(View.VISIBLE);
                label2.setText(labelStrs[1]);
                label3.setVisibility(View.VISIBLE);
                label3.setText(labelStrs[2]);
            }
        } else {
            // Null or empty tags hide all three labels.
            label1.setVisibility(View.GONE);
            label2.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
        }
    }

}
