/*
 * Image span that either keeps ImageSpan's bottom or baseline placement or centres the image on
 * the text's vertical midpoint when its vertical alignment is 2. getSize widens the line metrics
 * around the image, and draw then shifts the canvas so the image sits at the computed offset.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
*  description:文字居中的图片
*/
public class CenterImageSpan extends ImageSpan {

    // 垂直居中的对齐方式
    private int centerAlign = 2;

    public CenterImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public CenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Default case: the image's bottom sits on the line bottom. This treats bounds.bottom as
        // the image height, which holds when the bounds start at 0.
        int transY = (bottom - d.getBounds().bottom);

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == centerAlign) {
            // Midpoint of the glyphs is y+(ascent+descent)/2, minus half the image height: y=100,
            // ascent=-30, descent=10 gives 90-20/2=80, so a 20px image spans 80..100.
            transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Metrics are centred on half the image height with a quarter font height either side:
            // image 40, font 40 gives top 10 and bottom 30, so ascent=-30 and descent=10.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Width is bounds.right, so the bounds are expected to start at x=0.
        return rect.right;
    }

}
