/*
 * Binds each IdentifyHome group to a row that shows a title, an optional percentage bar coloured
 * by band, and a nested ListViewForScrollView of its IdentifyItem sections. Each nested row shows
 * the item's name, its icon loaded through Glide and a description whose selected state follows
 * the item's state, tag and isnull values. Taps on nested rows go to the
 * IdentifyAdapter.OnItemClickListenner given at construction, as the group position plus the child
 * position.
 */
package com.iot.glb.ui.loan.api.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.duorong.jielema.R;
import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.IdentifyHome;
import com.iot.glb.bean.IdentifyItem;
import com.iot.glb.utils.GlideImageUtil;
import com.iot.glb.utils.ViewHolder;
import com.iot.glb.widght.ListViewForScrollView;

import java.util.List;

/**
 * 资料认证
 *
 */
public class ApiDetailAdapter extends CommonBaseAdapter<IdentifyHome> {
	/**
	 * May be null, in which case taps on nested rows do nothing.
	 */
	private IdentifyAdapter.OnItemClickListenner itemClickListener2;
	public ApiDetailAdapter(List<IdentifyHome> datas, Context context, int itemId, IdentifyAdapter.OnItemClickListenner l) {
		super(datas, context, itemId);
		itemClickListener2=l;
	}

	@Override
	protected void bindView(final int position, View convertView, ViewGroup parent) {
		TextView title = (TextView) ViewHolder.get(convertView, R.id.nime_item_title);
		LinearLayout percentLinear = (LinearLayout) ViewHolder.get(convertView, R.id.percent_linear);
		TextView percent = (TextView) ViewHolder.get(convertView, R.id.percent);
		ProgressBar progressBar = (ProgressBar) ViewHolder.get(convertView, R.id.progressBar);
		ListViewForScrollView listForScrollView = (ListViewForScrollView) ViewHolder.get(convertView, R.id.item_Listview);
		IdentifyHome identifyHome = items.get(position);
		title.setText(identifyHome.getTitle());
		int percentage = identifyHome.getPercentage();
		// A percentage of 0 hides the whole percentage block; both branches set visibility so a
		// reused row does not keep a previous group's state.
		if (percentage != 0) {
			percentLinear.setVisibility(View.VISIBLE);
			percent.setText(percentage + "%");
			progressBar.setProgress(percentage);
			// Bands: up to 30 is red (negatives included), 31 to 70 yellow, above 70 green; for
			// example 45 sets yellow text and the yellow bar.
			if (percentage <= 30) {
				percent.setTextColor(context.getResources().getColor(R.color.red_color));
				progressBar.setProgressDrawable(
						context.getResources().getDrawable(R.drawable.progress_bar_red));
			} else if (percentage > 30 && percentage <= 70) {
				percent.setTextColor(context.getResources().getColor(R.color.yellow_color));
				progressBar.setProgressDrawable(
						context.getResources().getDrawable(R.drawable.progress_bar_yellow));
			} else {
				percent.setTextColor(context.getResources().getColor(R.color.green_color));
				progressBar.setProgressDrawable(
						context.getResources().getDrawable(R.drawable.progress_bar_green));
			}
		} else {
			percentLinear.setVisibility(View.GONE);
		}
		// A fresh inner adapter is built on every bind, replacing the one a reused row held.
		listForScrollView.setAdapter(new CommonBaseAdapter<IdentifyItem>(identifyHome.getSections(), context, R.layout.item_authorization_child) {

			@Override
			protected void bindView(int position, View convertView, ViewGroup parent) {
				ImageView mine_image = (ImageView) ViewHolder.get(convertView, R.id.yt_mine_item_image);
				TextView name = (TextView) ViewHolder.get(convertView, R.id.yt_mine_item_name);
				TextView add = (TextView) ViewHolder.get(convertView, R.id.yt_mine_item_name_add);
				IdentifyItem identifyItem = items.get(position);
				name.setText(identifyItem.getName());

				GlideImageUtil.loadImage(context, identifyItem.getIcon(), mine_image);
				add.setText(identifyItem.getDesc());
				// State "1" or "0" always selects the description; "2" and "-1" select it only
				// when isnull is "1".
				if ("1".equals(identifyItem.getState()) || "0".equals(identifyItem.getState())) {
					if ("credit".equals(identifyItem.getTag())) {
						add.setSelected(true);
					}else {
						add.setSelected(true);
					}
				} else if ("2".equals(identifyItem.getState())) {
					if ("1".equals(identifyItem.getIsnull())) {
						add.setSelected(true);
					} else {
						add.setSelected(false);
					}
				} else if ("-1".equals(identifyItem.getState())) {
					if ("1".equals(identifyItem.getIsnull())) {
						add.setSelected(true);
					} else {
						add.setSelected(false);
					}
				} else {
					// For any other state, tag "skyk" never selects; other tags select only when
					// isnull is "1".
					if ("skyk".equals(identifyItem.getTag())) {
						add.setSelected(false);
					} else {
						if ("1".equals(identifyItem.getIsnull())) {
							add.setSelected(true);
						} else {
							add.setSelected(false);
						}
					}
				}
			}
		});
		// The outer position is captured as final, so tapping the third item of group 1 calls
		// onChildClick(1, 2).
		listForScrollView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
				if(itemClickListener2!=null){
					itemClickListener2.onChildClick(position,position1);
				}
			}
		});
	}
}
