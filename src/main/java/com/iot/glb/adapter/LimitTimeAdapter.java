package com.iot.glb.adapter;

import android.content.Context;

import com.iot.glb.bean.Money;
import com.iot.glb.ui.discover.supermarket.MoneyAdapter;

import java.util.List;

/**
 * Amount rows of the loan search pickers; the same as the loan market's MoneyAdapter.
 */
public class LimitTimeAdapter extends MoneyAdapter {

    public LimitTimeAdapter(List<Money> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }
}
