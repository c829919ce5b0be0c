package com.iot.glb.widght;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

/**
 * Date picker shared by several rows of a form. The caller stores the row's view before showing
 * the picker and reads it back in its OnTimeSelectListener to write the chosen date there.
 * getHeaderView and getTargetView name the same stored view.
 */
public class MyTimesPickerView extends TimePickerView {

    private View targetView;

    public MyTimesPickerView(Context context, Type type) {
        super(context, type);
    }

    public View getTargetView() {
        return targetView;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public View getHeaderView() {
        return targetView;
    }

    public void setHeaderView(View headerView) {
        this.targetView = headerView;
    }
}
