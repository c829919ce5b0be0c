package com.iot.glb.widght;

import android.content.Context;

/**
 * The option picker of the loan forms: a bottom list dialog (see ChooseDialog). Callers show it,
 * then give it an adapter and the OnItemClickListener that receives the picked position.
 */
public class PickerDialog extends ChooseDialog {

    public PickerDialog(Context context) {
        super(context);
    }
}
