package com.iot.glb.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * Bottom tab button: the icon above the text is drawn at a fixed size (24dp) whatever the
 * picture's own size. The main screen marks the current tab with setSelected.
 */
public class CustomRadioButton extends RadioButton {

    private static final int ICON_DP = 24;

    public CustomRadioButton(Context context) {
        super(context);
        resizeIcons();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeIcons();
    }

    private void resizeIcons() {
        int size = (int) (ICON_DP * getResources().getDisplayMetrics().density);
        Drawable[] drawables = getCompoundDrawables();
        for (Drawable d : drawables) {
            if (d != null) {
                d.setBounds(0, 0, size, size);
            }
        }
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
