/*
 * Shows bill products as RecyclerView head items, each with an icon and a name. onCreateViewHolder
 * and onBindViewHolder only pass on to the head-specific methods. A tap on an item forwards its
 * position to an AdapterView.OnItemClickListener.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.bean.BillProduct;
import com.iot.glb.utils.GlideImageUtil;

import java.util.List;

public class ProductHeadAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<BillProduct> products;
    private AdapterView.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ProductHeadAdapter(Context context, List<BillProduct> products) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show after a notify call,
        // and getItemCount follows its current size.
        this.products = products;
    }

    public HeadViewHolder createHeadViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching lets the layout params come from the
        // parent while the RecyclerView adds the view itself.
        return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_list_head, parent, false));
    }

    public void bindHeadViewHolder(HeadViewHolder holder, final int position) {
        BillProduct bean = products.get(position);
        GlideImageUtil.loadIcon(context, bean.getImagepath(), holder.icon);
        holder.name.setText(bean.getOrgname());
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener gets null for parent and view and 0 for id, so it can rely only
                    // on position, which is the index from the last bind.
                    itemClickListener.onItemClick(null, null, position, 0);
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeadViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HeadViewHolder instances.
        bindHeadViewHolder((HeadViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Looks up the three child views once per inflated item, so each later bind reuses them
     * without searching again.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout;
        ImageView icon;
        TextView name;

        public HeadViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }
}
