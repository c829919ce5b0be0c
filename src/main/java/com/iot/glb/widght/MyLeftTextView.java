package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView whose left icon and text are centred together as one block, instead of the icon
 * sticking to the left edge.
 */
public class MyLeftTextView extends TextView {

    public MyLeftTextView(Context context) {
        super(context);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    public MyLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(String.valueOf(getText()));
            float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getBounds().width();
            canvas.save();
            canvas.translate(Math.max(0, (getWidth() - bodyWidth) / 2f - getPaddingLeft()), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
