/*
 * Draws a single stroked arc inside its padded bounds, starting at 135 degrees and sweeping 270
 * degrees clockwise, which leaves a 90-degree gap at the bottom. Stroke widths and colors are set
 * once at construction from density-scaled defaults, and the paints are built from them.
 * onSizeChanged recomputes the arc rectangle, and onDraw then uses it.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class MeterView extends View {
	// attrs
	private float strokeWidth;
	private float tickWidth;
	private float capWidth;
	private int trackColor;
	private int arcColor;
	// draw tools
	private Paint arcPaint;
	private Paint trackPaint;
	private Paint borderPaint;
	private Paint indicatorPaint;

	private int unusedSpacing;
	private int unusedAngle;
	private RectF arcBounds;
	private float centerX;

	public MeterView(Context context) {
		this(context, null);
	}

	public MeterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MeterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	/**
	 * initDefaults must run first because the paints read the widths and colors it sets.
	 */
	protected void initPaints() {
		initDefaults();

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		arcPaint.setColor(this.arcColor);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);

		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		trackPaint.setColor(this.trackColor);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(tickWidth);

		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		borderPaint.setColor(this.trackColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(tickWidth);

	}

	protected void initDefaults() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		// Converts dp to pixels, for example 1dp becomes 2px at density 2 and tickWidth 3dp
		// becomes 6px.
		this.strokeWidth = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
		this.tickWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				3, metrics);
		this.capWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				2, metrics);

		// Colors are opaque ARGB values with an alpha of FF.
		this.arcColor = 0xFF00EAFF;
		this.trackColor = 0xFFFFFFFF;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// w / 2 is integer division, so a width of 301 gives 150.
		centerX = w / 2;

		int paddingLeft = getPaddingLeft();
		// Holds the inner right edge, not the padding itself: w 200 with right padding 10 gives
		// 190; paddingBottom works the same way for the height.
		int paddingRight = w - getPaddingRight();

		int paddingTop = getPaddingTop();
		int paddingBottom = h - getPaddingBottom();

		arcBounds = new RectF(paddingLeft, paddingTop, paddingRight,
				paddingBottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Angles are measured clockwise from 3 o'clock, and useCenter false draws only the curve
		// with no wedge lines to the center.
		canvas.drawArc(arcBounds, 135, 270, false, arcPaint);

	}

}
