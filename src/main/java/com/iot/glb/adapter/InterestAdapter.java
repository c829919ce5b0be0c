package com.iot.glb.adapter;

import android.content.Context;

import com.iot.glb.bean.InterestList;
import com.iot.glb.ui.loan.urlloan.adapter.IntestListNewAdapter;

import java.util.List;

/**
 * Term rows of the loan pickers (the term of each InterestList); the same as IntestListNewAdapter.
 */
public class InterestAdapter extends IntestListNewAdapter {

    public InterestAdapter(List<InterestList> items, Context context, int layoutId) {
        super(items, context, layoutId);
    }
}
