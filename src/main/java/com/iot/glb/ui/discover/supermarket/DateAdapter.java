/*
 * Shows each DefaultDate item as one text row holding its credit date. The list, context and
 * layout id go to CommonBaseAdapter, and bindView reads the item at the given position.
 */
package com.iot.glb.ui.discover.supermarket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iot.glb.base.CommonBaseAdapter;
import com.iot.glb.bean.DefaultDate;
import com.iot.glb.utils.ViewHolder;

import java.util.List;

public class DateAdapter extends CommonBaseAdapter<DefaultDate> {

	public DateAdapter(List<DefaultDate> items, Context context, int layout) {
		super(items, context, layout);
	}

	@Override
	protected void bindView(int position, View view, ViewGroup parent) {
		// The layout given to the constructor must contain a TextView with id android.R.id.text1,
		// because the lookup result is used as a TextView.
		TextView mTvDate = ViewHolder.get(view, android.R.id.text1);
		mTvDate.setText(items.get(position).getCreditdate());
	}

}
