package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTopTextView extends TextView {

        public MyTopTextView(Context context) {
            super(context);
        }

        public MyTopTextView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public MyTopTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
            @Override
    protected void onDraw(Canvas canvas) {
        // Only the top compound drawable (index 1 of left, top, right, bottom) triggers the
        // adjustment. Without one, the view draws as a plain TextView.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawable = drawables[1];
            if (drawable != null) {
                // The drawable height, the text's line height and the drawable padding add up
                // to bodyHeight. Example: height 200, drawable 40, text 60, padding 10 gives top
                // padding 90 and a canvas shift of 45 upward.
                float textHeight = getPaint().descent() - getPaint().ascent();
                int drawablePadding = getCompoundDrawablePadding();
            float bodyHeight = drawable.getIntrinsicHeight() + textHeight
                    + drawablePadding;
            setPadding(0,(int)( getHeight() - bodyHeight), 0, 0);//设置文字距离顶部的距离
            canvas.translate(0, -(getHeight() - bodyHeight) / 2);//设置文字偏移量,在居中上移
            }
        }
        super.onDraw(canvas);
    }
}
