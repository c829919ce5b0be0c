// Stand-in for Android-PickerView's OptionsPickerView (not served here): up to three linked wheels
// (android.widget.NumberPicker); confirm hands the chosen indexes to the select listener. Both the
// plain and the obfuscated member names the app's lines use are here.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    /** Implement either onOptionsSelect or its obfuscated name a; the picker calls a. */
    public interface OnOptionsSelectListener {
        default void a(int options1, int options2, int options3) {
            onOptionsSelect(options1, options2, options3);
        }

        default void onOptionsSelect(int options1, int options2, int options3) {
        }
    }

    private ArrayList<T> items1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private int option1, option2, option3;
    private boolean cyclic1, cyclic2, cyclic3;
    private NumberPicker wheel1, wheel2, wheel3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    /** Linked lists: items2.get(i) belongs to items1.get(i), items3.get(i).get(j) to items2.get(i).get(j). */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        items1 = options1 == null ? new ArrayList<T>() : options1;
        items2 = options2;
        items3 = options3;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        refresh();
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        refresh();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** setOnoptionsSelectListener(listener) */
    public void a(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Starts again from the first options and shows the picker. */
    public void reset() {
        setSelectOptions(0, 0, 0);
        show();
    }

    @Override
    protected View createContent() {
        LinearLayout row = new LinearLayout(context);
        wheel1 = wheel(row, 1);
        wheel2 = wheel(row, 2);
        wheel3 = wheel(row, 3);
        refresh();
        return row;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.a(option1, items2 == null ? 0 : option2, items3 == null ? 0 : option3);
        }
    }

    private NumberPicker wheel(LinearLayout row, final int level) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (level == 1) setSelectOptions(newVal, 0, 0);
                else if (level == 2) setSelectOptions(option1, newVal, 0);
                else option3 = newVal;
            }
        });
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void refresh() {
        List<T> level2 = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        List<T> level3 = items3 != null && option1 < items3.size() && items3.get(option1) != null
                && option2 < items3.get(option1).size() ? items3.get(option1).get(option2) : null;
        fill(wheel1, items1, option1, cyclic1);
        fill(wheel2, items2 == null ? null : level2, option2, cyclic2);
        fill(wheel3, items3 == null ? null : level3, option3, cyclic3);
    }

    private static <E> void fill(NumberPicker wheel, List<E> items, int selected, boolean cyclic) {
        if (wheel == null) return;
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(items == null ? View.GONE : View.INVISIBLE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(selected, labels.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
