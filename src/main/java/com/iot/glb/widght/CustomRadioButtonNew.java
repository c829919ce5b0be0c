package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * Top tab of a two-tab screen: the text is centred and, while the tab is selected, a short line
 * in the text colour is drawn under it.
 */
public class CustomRadioButtonNew extends RadioButton {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRadioButtonNew(Context context) {
        super(context);
        init();
    }

    public CustomRadioButtonNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            float density = getResources().getDisplayMetrics().density;
            float lineWidth = Math.min(getWidth(), getPaint().measureText(String.valueOf(getText())) + 8 * density);
            linePaint.setColor(getCurrentTextColor());
            float left = (getWidth() - lineWidth) / 2;
            canvas.drawRect(left, getHeight() - 2 * density, left + lineWidth, getHeight(), linePaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }
}
