/*
 * Binds each IdentifyHome group to a row with a title and a nested grid of its IdentifyItem
 * sections. Each grid cell shows the item's name and an icon that depends on the item's state.
 * Taps on cells are reported as the group position plus the cell position through the
 * OnItemClickListenner declared here, which ApiDetailAdapter also accepts.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;
import com.iot.glb.widght.GridViewForScrollView;

import java.util.List;

/**
 * 资料认证
 *
 */
public class IdentifyAdapter extends CommonBaseAdapter<IdentifyHome> {
	private OnItemClickListenner itemClickListener3;
	public IdentifyAdapter(List<IdentifyHome> datas, Context context, int itemId, OnItemClickListenner l) {
		super(datas, context, itemId);
		itemClickListener3=l;
	}

	@Override
	protected void bindView(final int position, View convertView, ViewGroup parent) {
		TextView title = (TextView) ViewHolder.get(convertView, R.id.item_type);
		GridViewForScrollView gridView = (GridViewForScrollView) ViewHolder.get(convertView, R.id.item_gridview);
		IdentifyHome identifyHome = items.get(position);
		title.setText(identifyHome.getTitle());
		gridView.setAdapter(new CommonBaseAdapter<IdentifyItem>(identifyHome.getSections(), context, R.layout.item_identify_grid) {

			@Override
			protected void bindView(int position, View convertView, ViewGroup parent) {
				TextView id_name = (TextView) ViewHolder.get(convertView, R.id.item_grid_name);
				ImageView image = (ImageView) ViewHolder.get(convertView, R.id.item_grid_image);
				IdentifyItem identifyItem = items.get(position);

				id_name.setText(identifyItem.getName());
				// State "1" or "0" shows the authed icon; any other state, null included, shows
				// the plain icon.
				if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {
					GlideImageUtil.loadImage(context, identifyItem.getIcon_authed(), image);
				} else {
					GlideImageUtil.loadImage(context, identifyItem.getIcon(), image);
				}
			}
		});
		// The outer position is final and captured, so tapping the first cell of group 2 calls
		// onChildClick(2, 0).
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				if(itemClickListener3!=null){
					itemClickListener3.onChildClick(position,position1);
				}
			}
		});
	}

	/**
	 * The receiver gets the group row index and the child index within that group's sections.
	 */
	public interface OnItemClickListenner {
		void onChildClick(int position,int child);
	}
}
