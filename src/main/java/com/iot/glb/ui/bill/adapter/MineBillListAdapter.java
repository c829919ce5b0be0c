/*
 * Lists bill products, each with a name and an image. An authorization section header appears
 * above the first row of each group.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class MineBillListAdapter extends  CommonBaseAdapter<BillProduct> {


    public MineBillListAdapter(List<BillProduct> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }

    @Override
    protected void bindView(int position, View v, ViewGroup parent) {
        TextView alpha = ViewHolder.get(v, R.id.alpha);
        TextView name = ViewHolder.get(v, R.id.name);
        ImageView imageCode = ViewHolder.get(v, R.id.image_code);
        TextView status= ViewHolder.get(v,R.id.status);
        BillProduct bean = items.get(position);
        name.setText(bean.getOrgname());
        GlideImageUtil.loadImage(context,bean.getImagepath(),imageCode);
        // Later rows show a header only where authstate differs from the previous row's, and that
        // header always reads 未授权. The groups are labeled correctly only when products with
        // authstate "0" come first. authstate must be non-null here, because equals is called on
        // it.
        if(position>0){
            BillProduct product=items.get(position-1);
            if(!bean.getAuthstate().equals(product.getAuthstate())){
                alpha.setVisibility(View.VISIBLE);
                alpha.setText("未授权");

            }else{
                alpha.setVisibility(View.GONE);
                alpha.setText("");
            }
        }else{
            // The first row always shows a header: 已授权 when authstate is "0", otherwise 未授权.
            if(!TextUtils.isEmpty(bean.getAuthstate())&&"0".equals(bean.getAuthstate())){
                alpha.setVisibility(View.VISIBLE);
                alpha.setText("已授权");
            }else{
                alpha.setVisibility(View.VISIBLE);
                alpha.setText("未授权");
            }

        }
    }
}
