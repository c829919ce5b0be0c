package com.iot.glb.widght;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.duorong.jielema.R;

/**
 * Every Paint is built inside onDraw, so the allocation warning is silenced for the whole class.
 */
@SuppressLint("DrawAllocation") 
public class FlowIndicator extends View {
	private int count;
	private float spacing;
	private float radius;
	private int unselectedColor;
	private int selectedColor;
	private int selection = 0;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.FlowIndicator);
		// Attributes are read by index into R.styleable.FlowIndicator. Defaults: 4 dots, with
		// spacing and radius of 9 px each.
		count = a.getInteger(0, 4);
		spacing = a.getDimension(1, 9);
		radius = a.getDimension(5, 9);
		unselectedColor = a.getColor(4, 0);
		selectedColor = a.getColor(3, 16776967);
		a.recycle();
	}

	/**
	 * The position is not range-checked. A value outside 0..count-1 leaves every dot drawn as an
	 * outline.
	 */
	public void setSeletion(int position) {
		selection = position;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	/**
	 * Wraps from the last dot back to the first.
	 */
	public void next() {
		if (selection < count - 1) {
			selection++;
		} else {
			selection = 0;
		}
		invalidate();
	}

	/**
	 * Wraps from the first dot to the last. When count is 0 this sets selection to -1.
	 */
	public void previous() {
		if (selection > 0) {
			selection--;
		} else {
			selection = count - 1;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Left offset that centres the row of dots. With count 4, radius 9, spacing 9 and width
		// 200: (200 - (72 + 27)) / 2 = 50.5.
		float left = (getWidth() - (count * (2 * radius) + (count - 1)
				* spacing)) / 2;

		for (int i = 0; i < count; i++) {
			if (i == selection) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(selectedColor);
			} else {
				paint.setColor(unselectedColor);
				paint.setStyle(Paint.Style.STROKE);
			}
			// Dot i is centred radius + i * (diameter + spacing) past the left padding and the
			// offset, and is vertically centred.
			canvas.drawCircle(
					getPaddingLeft() + left + radius + i
							* (2 * radius + spacing), getHeight() / 2, radius,
					paint);
		}
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(measureWidth(widthSpec), measureHeight(heightSpec));
	}

	/**
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the indicator circles
			result = (int) (getPaddingLeft() + getPaddingRight()
					+ (count * 2 * radius) + (count - 1) * spacing + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}

		return result;
	}

	/**
	 * Determines the height of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * @return The height of the view, honoring constraints from measureSpec
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = specSize;
		} else {
			// Measure the indicator circles
			result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}
}
