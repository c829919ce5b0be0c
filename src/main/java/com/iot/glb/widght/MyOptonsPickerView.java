/*
 * Extends OptionsPickerView only to hold a header view reference through a getter and setter;
 * nothing here adds that view to the picker.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

public class MyOptonsPickerView<T> extends OptionsPickerView<T>{
    public MyOptonsPickerView(Context context) {
        super(context);
    }
    private View headerView;

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}
