/*
 * Lists banks by name, with an optional logo loaded through Glide.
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
import com.iot.glb.bean.BankBean;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class BankAdapter extends CommonBaseAdapter<BankBean> {

    public BankAdapter(List<BankBean> datas, Context context, int itemId) {
        super(datas, context, itemId);
    }

    @Override
    protected void bindView(final int position, View convertView, ViewGroup parent) {
        ImageView image_code = (ImageView) ViewHolder.get(convertView, R.id.image_code);
        TextView bank_name = (TextView) ViewHolder.get(convertView, R.id.bank_name);
        BankBean bank = items.get(position);
        // An empty path hides the logo; otherwise the URL is path followed directly by logo, so
        // "img/" and "a.png" give "img/a.png". Visibility is set in both branches because rows can
        // be reused.
        if (TextUtils.isEmpty(bank.getPath())) {
            image_code.setVisibility(View.GONE);
        } else {
            image_code.setVisibility(View.VISIBLE);
            GlideImageUtil.loadImage(context, bank.getPath() + bank.getLogo(), image_code);
        }
        bank_name.setText(bank.getName());
    }

}
