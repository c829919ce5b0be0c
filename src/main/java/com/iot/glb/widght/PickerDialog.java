package com.iot.glb.widght;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.iot.glb.base.BaseActivity;

import java.util.List;

/**
 * The option picker of the loan forms: a bottom list dialog (see ChooseDialog). Callers show it,
 * then give it an adapter and the OnItemClickListener that receives the picked position.
 */
public class PickerDialog extends ChooseDialog {

    public PickerDialog(Context context) {
        super(context);
    }

    /**
     * Shows the screen's picker (made on first use when dialog is null) over count options, medium
     * height above 5; picks go to the screen's onItemClick. Returns the dialog for the screen to keep.
     */
    public static <A extends Context & AdapterView.OnItemClickListener> PickerDialog show(
            PickerDialog dialog, A activity, int count, BaseAdapter adapter) {
        if (dialog == null) {
            dialog = new PickerDialog(activity);
        }
        dialog.show();
        if (count > 5) {
            dialog.setMediumHeight();
        }
        dialog.setAdapter(adapter);
        dialog.setOnItemClickListener(activity);
        return dialog;
    }

    /** True, with 加载失败 shown, while a picker's options have not loaded: nothing opens then. */
    public static boolean unloaded(List<?> options, BaseActivity activity) {
        if (options == null || options.size() == 0) {
            activity.showToastShort("加载失败");
            return true;
        }
        return false;
    }
}
