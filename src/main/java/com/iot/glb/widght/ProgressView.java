/*
 * Draws a gauge shaped like the top half of a circle: a gray track, a colored arc that grows
 * toward a target, and the percent centered at the bottom. onMeasure fixes the radius, center and
 * arc rectangle from the size and padding, so it must run before any draw. onDraw paints the
 * track, then the arc and the text. setProgress picks a color, resets the sweep to zero and sets
 * the target angle. The growth is driven by drawing itself: each draw advances the sweep and calls
 * invalidate() until the arc reaches the target.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.duorong.jielema.R;
import com.iot.glb.utils.DpPxConvertUtil;

public class ProgressView extends View {
    private static final String TAG = "ProgressView";
    private static int defaultStep = 1;
    //View 宽度
    private float viewWidth;
    //View 高度
    private float viewHeight;
    //绘制进度的Arc的Paint， 绘制背景的Arc的Paint， 绘制百分比文字的Paint
    private Paint progressPaint, trackPaint, textPaint;
    //宽度
    private float strokeWidth = DpPxConvertUtil.dp2px(getContext(), 2);
    //文字大小
    private float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            16, getResources().getDisplayMetrics());
    //绘制进度的Arc的绘制区域
    private RectF arcRect;
    //绘制进度的Arc的半径
    private float radius;
    //绘制进度的Arc开始的角度和结束时扫过的角度
    private float startAngle = -180f, targetSweep = 0;
    /**
     * Sweep drawn so far, in degrees. It rises from 0 toward targetSweep by sweepStep on each
     * draw.
     */
    private float currentSweep;
    //View的中心位置
    private float centerX, centerY;
    //步长
    private int sweepStep = 3;
    //正在运行线程
    private boolean running = true;
    private Handler handler;

    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        //     用宽度减去左右padding， 用高度减去上下padding，然后获得两者绘制区域的有效尺寸
        float width = viewWidth - getPaddingLeft() - getPaddingRight();
        float height = viewHeight - getPaddingTop() - getPaddingBottom();
        // Takes the smaller of half the width and the full height, each minus half the stroke, so
        // the half circle and its stroke fit. For example, width 200, height 100 and stroke 4 give
        // min(98, 98) = 98.
        radius = (width / 2) - strokeWidth / 2 < height - strokeWidth / 2 ? (width / 2) - strokeWidth / 2
                : height - (strokeWidth / 2);
//        计算出圆弧中心的位置
        centerX = (width / 2) + getPaddingLeft();
        //圆心位于底边，使下半圆不显示出来
        centerY = (height) + getPaddingTop();
        //    计算出圆弧矩形的位置，所处的矩形为内切矩形，正方形
        float left, top, right, bottom;
        left = centerX - radius;
        top = centerY - radius;
        right = centerX + radius;
        bottom = centerY + radius;
        arcRect = new RectF(left, top, right, bottom);
        //必须调用，否则不会执行draw
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Angles run clockwise from 3 o'clock, so starting at -180 and sweeping 180 covers the
        // upper half from left to right.
        canvas.drawArc(arcRect, -180, 180, false, trackPaint);
        drawProgressArc(canvas);
    }

    private void drawProgressArc(Canvas canvas) {
        //根据currentSweep和sweepStep的值来循环刷新进度
        canvas.drawArc(arcRect, startAngle, currentSweep, false, progressPaint);
        // The percent is rebuilt from the current sweep, so the number climbs with the arc. For
        // example, 81 degrees gives round(8100 / 180) = 45.
        drawPercentText(canvas, Math.round(currentSweep * 100 / 180));

        // A zero target skips the animation, so setProgress(0) draws only the track and "0%". Each
        // draw adds 3 degrees and is clamped at the target. For percent 33 the target is 59, so
        // the sweep reaches 57, then 60, which is cut back to 59.
        if (targetSweep != 0 && currentSweep != targetSweep) {
            currentSweep = currentSweep + sweepStep;
            if (currentSweep > targetSweep) {
                currentSweep = targetSweep;
                invalidate();
            }
            invalidate();
        }
    }

    //初始化所有画笔信息
    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(getResources().getColor(R.color.light_green_color));
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(getResources().getColor(R.color.gray_color));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(R.color.light_green_color));
    }

    //绘制百分比字符
    private void drawPercentText(Canvas canvas, int percent) {

        String text = percent + "%";
        if (text != null) {
            //通过Paint计算字符串的宽度，用于绘制的时候文字居中使用
            int textWidth = (int) textPaint.measureText(text);
            Rect rect = new Rect();
            //计算字符串的矩形
            textPaint.getTextBounds(text, 0, text.length(), rect);
            //绘制字符串
            canvas.drawText(text, centerX - textWidth / 2, centerY - rect.height() / 4, textPaint);
        }
    }

    /**
     * Percent 30 or less uses the red color resource, 31 to 70 yellow, and above 70 light green.
     * The arc and the text always share the same color.
     */
    public void setProgress(int percent) {
        if (percent <= 30) {
            progressPaint.setColor(getResources().getColor(R.color.red_color));
            textPaint.setColor(getResources().getColor(R.color.red_color));
        } else if (percent > 30 && percent <= 70) {
            progressPaint.setColor(getResources().getColor(R.color.yellow_color));
            textPaint.setColor(getResources().getColor(R.color.yellow_color));
        } else {
            progressPaint.setColor(getResources().getColor(R.color.light_green_color));
            textPaint.setColor(getResources().getColor(R.color.light_green_color));
        }
        currentSweep = 0;
        startAngle = -180f;
        // Integer math truncates the target. For example, 45 gives 8100 / 100 = 81 degrees, and 33
        // gives 59.
        targetSweep = percent * 180 / 100;
        // Each call restarts the animation from a zero sweep, even if an earlier animation has not
        // finished.
        invalidate();
    }
}
