/*
 * Feeds a spinner wheel with day labels from the days string array resource. Each label is drawn
 * into the country_name view of the item layout.
 */
package com.iot.glb.ui.bill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.duorong.jielema.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DayWheelAdapter extends AbstractWheelTextAdapter {
    private List<String> days=new ArrayList<>();
    private int dayIndex;

    public DayWheelAdapter(Context context) {
        super(context);
    }

    /**
     * Only this constructor loads the days array. The other two leave the list empty, so
     * getItemsCount returns 0 for them. The list from Arrays.asList is fixed-size and cannot be
     * added to.
     */
    public DayWheelAdapter(Context context, int itemResource) {
        super(context, itemResource, 0);
        String[] arrs=context.getResources().getStringArray(R.array.days);
        days= Arrays.asList(arrs);
        setItemTextResource(R.id.country_name);
    }

    protected DayWheelAdapter(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        setItemTextResource(R.id.country_name);
    }

    @Override
    public View a(int index, View cachedView, ViewGroup parent, int viewType) {
        View view = super.a(index, cachedView, parent, viewType);
        return view;
    }

    @Override
    public int getItemsCount() {
        return days.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return days.get(index);
    }
}
