/*
 * Draws a ring chart whose coloured arcs are sized by a list of values, with optional two-line
 * text in the ring's centre and a legend of coloured dots and labels further right. onMeasure can
 * force a square content area. onGlobalLayout works out the ring's centre, radius and bounding
 * rectangle once, after the first layout, and onDraw reuses that geometry on every frame. setData
 * and the text setters store state and ask for a redraw. onDraw recomputes the sum of the values
 * each time and draws a plain yellow ring when that sum is not positive.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import com.duorong.jielema.R;
import com.iot.glb.utils.AppUtil;
import com.iot.glb.utils.DpPxConvertUtil;

import java.util.List;

public class RatioDiskView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = "RatioDiskView";


	/**
	 * Segment values. setData accepts them only when there are no more entries than palette
	 * colours, which keeps colors[i] in onDraw in range.
	 */
	private List<Float> ratios;
	/**
	 * Legend labels, one per dot. Their count is not tied to ratios, so drawLegend wraps the
	 * colour index.
	 */
	private List<String> details;

	/**
	 * Sum of ratios, refreshed at the start of each onDraw. When ratios is null it keeps its
	 * previous value, which starts at 0.
	 */
	private float total;
	
	/**
	 * Running start angle in degrees, reset to 0 at the start of each drawing pass.
	 */
	private float currentAngle =0;
	

	private float radius;
	private float centerX;
	private float centerY;

	private float width;
	private float height;

	private Paint arcPaint;

	/**
	 * Square bounds of the ring, centred on (centerX, centerY) with side 2 * radius. It is created
	 * only in onGlobalLayout.
	 */
	private RectF arcRect;

	/**
	 * Palette shared by arcs and legend dots: segment i and legend row i use the same entry. Its
	 * length of five caps how many values setData accepts.
	 */
	private int[] colors = new int[] { Color.parseColor("#4eb5f7"),
			Color.parseColor("#8197d8"), Color.parseColor("#fd5656"),
			Color.parseColor("#f98a64"), Color.parseColor("#e9e5e3") };
	/**
	 * Ring thickness in pixels. radius is reduced by half of it because the stroke is centred on
	 * the path, so the whole ring stays inside the content area.
	 */
	private float arcStrokeWidth = DpPxConvertUtil.dp2px(getContext(),
			20);
	/**
	 * Extra gap between the content edge and the stroke; at 0 the stroke touches the limiting
	 * edge.
	 */
	private int arcInset = 0;

	private Paint topTextPaint;
	private Paint buttomTextPaint;
	private String topText;
	private String buttomText;
	private float topTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
			14, getResources().getDisplayMetrics());
	private float buttomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
			18, getResources().getDisplayMetrics());
    private float detailTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
			12, getResources().getDisplayMetrics());

	private Paint legendPaint;
	private Paint detailPaint;

	/**
	 * Legend dot radius, converted as a scaled text size so it follows the user's font scale like
	 * the labels do.
	 */
	private float legendCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
			6, getResources().getDisplayMetrics());
	/**
	 * Horizontal offset of the legend dots from the screen's horizontal midpoint.
	 */
	private int legendMarginLeft = DpPxConvertUtil.dp2px(getContext(),
			50);
	private int legendSpacing = DpPxConvertUtil.dp2px(getContext(),
			10);

	public RatioDiskView(Context context) {
		super(context);
		init();
	}

	public RatioDiskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RatioDiskView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	
        // When one dimension is unspecified, it is sized so the content box inside the padding is
        // square. For example, with height 300 and 10px padding on every side, content height is
        // 280 and measured width becomes 280 + 20 = 300. Otherwise the default View measurement
        // applies.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && height > 0){
            setMeasuredDimension(
                    (int) ((height - getPaddingTop() - getPaddingBottom()) + getPaddingLeft() + getPaddingRight()), (int) height);
        } else if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && width > 0){
        	setMeasuredDimension(
                    (int) width, (int) ((width - getPaddingLeft() - getPaddingRight()) + getPaddingTop() + getPaddingBottom()));
        }else{
        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
	
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		// Registered here and removed in onGlobalLayout, so the geometry is computed once from the
		// first laid-out size.
		getViewTreeObserver().addOnGlobalLayoutListener(this);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(arcStrokeWidth);

		topTextPaint = new Paint();
		topTextPaint.setAntiAlias(true);
		topTextPaint.setTextSize(topTextSize);
		topTextPaint.setColor(getResources().getColor(R.color.input_text_hint_color));

		buttomTextPaint = new Paint();
		buttomTextPaint.setAntiAlias(true);
		buttomTextPaint.setTextSize(buttomTextSize);
		buttomTextPaint.setColor(getResources().getColor(R.color.one_text_color));

		legendPaint = new Paint();
		legendPaint.setAntiAlias(true);
		detailPaint = new Paint();
		detailPaint.setAntiAlias(true);
		detailPaint.setTextSize(detailTextSize);
		detailPaint.setColor(getResources().getColor(R.color.input_text_hint_color));
	}

	/**
	 * 设置展示的数据
	 */
	public void setData(List<Float> ratios, List<String> details) {
		// Lists longer than the palette are ignored without error, and the previous data stays.
		// The lists are kept by reference.
		if (ratios.size() <= colors.length) {
			this.ratios = ratios;
			this.details = details;
			invalidate();
		}
	}

	/**
	 * 计算总量
	 */
	private void computeTotal() {
		if (ratios != null) {
			// Reset before summing so repeated draws do not accumulate.
			total = 0;
			for (int i = 0; i < ratios.size(); i++) {
				total += ratios.get(i);
			}
		}
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		computeTotal();
		// With no data or a non-positive sum, a full yellow ring is drawn, and the centre text and
		// legend are skipped.
		if (total <= 0) {
			arcPaint.setColor(Color.YELLOW);
			canvas.drawArc(arcRect, 0, 360, true, arcPaint);
		} else {
			currentAngle =0;
			float flaotStartAngle = currentAngle;
			float flaotSweepAngle;
			for (int i = 0; i < ratios.size(); i++) {
				arcPaint.setColor(colors[i]);
				if (i == ratios.size() -1) {
					// The last arc sweeps whatever remains of the circle plus 1.5 degrees. For
					// values [1, 1], the first arc covers 0 to 180 and currentAngle becomes 179.
					// The last arc then sweeps 360 - 179 + 1.5 = 182.5 degrees and ends at 361.5.
					flaotSweepAngle = (float) (360 - currentAngle+1.5);
				} else {
					flaotSweepAngle = 360 * ratios.get(i) / total;
				}
				canvas.drawArc(arcRect, flaotStartAngle,
						flaotSweepAngle , false, arcPaint);
				// The next arc starts one degree before this one ended, so neighbouring arcs
				// overlap by a degree.
				currentAngle += flaotSweepAngle -1;
				flaotStartAngle = currentAngle;

			}
			// 绘制中间文本
			drawCenterText(canvas);
			// 绘制图例
			drawLegend(canvas);
		}
	}

	@Override
	public void onGlobalLayout() {
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		width = getWidth();
		height = getHeight();
		// If the width is still zero, the height is used in its place, so the ring can still be
		// sized.
		if(width <= 0 && height > 0){
			width = height;
		}
		// 圆盘只占左半边宽度，右半边绘制图例
		float w = (width - getPaddingLeft() - getPaddingRight()) / 2;
		float h = height - getPaddingTop() - getPaddingBottom();

		// Example with a 600 x 300 view, no padding and a 60px stroke: w = 300 and h = 300, both
		// temps are 150 - 30 = 120, so radius is 120 and the centre is (150, 150) in the left
		// half.
		float htemp = w / 2 - arcInset - arcStrokeWidth / 2;
		float vtemp = h / 2 - arcInset - arcStrokeWidth / 2;

		// The smaller value is used so the ring fits both the half width and the height.
		radius = htemp < vtemp ? htemp : vtemp;

		centerX = getPaddingLeft() + w / 2;
		centerY = getPaddingTop() + h / 2;
		float left = centerX - radius;
		float top = centerY - radius;
		float right = centerX + radius;
		float bottom = centerY + radius;
		arcRect = new RectF(left, top, right, bottom);

		// Redraws now that arcRect exists for onDraw.
		invalidate();
	}

	/**
	 * 绘制中间文本（父类展示文本和子类展示文本）
	 *
	 * @param canvas
	 */
	private void drawCenterText(Canvas canvas) {
		if (topText != null) {
			// Centred horizontally by subtracting half the measured width. The baseline is raised
			// above centerY by a quarter of the text's bounds height plus 5dp, so this line sits
			// above the middle.
			int strWidth = (int) topTextPaint.measureText(topText);
			Rect textRect = new Rect();
			topTextPaint.getTextBounds(topText, 0, topText.length(), textRect);
			canvas.drawText(topText, centerX-(strWidth/2), centerY
                    - textRect.height() / 4-DpPxConvertUtil.dp2px(getContext(),5), topTextPaint);
		}
		if (buttomText != null) {
			Rect textRect = new Rect();
			buttomTextPaint.getTextBounds(buttomText, 0, buttomText.length(),
					textRect);
		int strWidth = (int) buttomTextPaint.measureText(buttomText);
			// The baseline sits below centerY by the full bounds height plus 5dp, which keeps the
			// two lines apart around the centre.
			canvas.drawText(buttomText, centerX-(strWidth/2),
					centerY + textRect.height()+DpPxConvertUtil.dp2px(getContext(),5), buttomTextPaint);
		}
	}

	/**
	 * 设置父类展示文本
	 *
	 * @param topText
	 */
	public void setTopText(String topText) {
		this.topText = topText;
		// postInvalidate queues the redraw, so these setters can be called off the UI thread,
		// unlike setData, which uses invalidate.
		postInvalidate();
	}

	/**
	 * 设置子类展示文本
	 *
	 * @param buttomText
	 */
	public void setButtomText(String buttomText) {
		this.buttomText = buttomText;
		postInvalidate();
	}
	
	/**
	 * Replaces the legend labels without touching ratios or the size check in setData.
	 */
	public void setDetailText(List<String> mdetails) {
		this.details = mdetails;
		postInvalidate();
	}
	
	/**
	 * 绘制图例
	 * 
	 * @param canvas
	 */
	private void drawLegend(Canvas canvas) {
		if(details == null || details.size() ==0){
			return;
		}
		// Centres the legend block vertically: n dots of diameter 2r plus n - 1 gaps, shifted by
		// the padding difference. Example: height 300, no padding, r 18, spacing 30 and 3 labels
		// give (300 - 108 - 60) / 2 = 66.
		int top = (int) (height-details.size() * 2 * legendCircleRadius - (details.size() - 1)
		                                    * legendSpacing+getPaddingTop() - getPaddingBottom()) / 2;
		// Legend x is anchored to half the screen width reported by AppUtil, not to this view's
		// width.
		float fStartCenter = AppUtil.getScreenSize(getContext())[0] / 2;
		for (int i = 0; i < details.size(); i++) {
			// Modulo keeps the colour index in range when there are more labels than palette
			// colours.
			legendPaint.setColor(colors[i % colors.length]);
			float fCircleCenterY = top + legendCircleRadius + i
					* (2 * legendCircleRadius + legendSpacing);
			canvas.drawCircle(fStartCenter + legendMarginLeft, fCircleCenterY,
					legendCircleRadius, legendPaint);
			Rect textRect = new Rect();
			detailPaint.getTextBounds(details.get(i), 0, details.get(i).length(),
					textRect);
			// The label starts 2r + 5 px right of the dot's centre. Its baseline is half the text
			// height below the dot's centre, minus 2 px, so the text lines up with the dot
			// vertically.
			canvas.drawText(details.get(i), fStartCenter + legendMarginLeft
					+ 2 * legendCircleRadius + 5, fCircleCenterY + textRect.height()
					/ 2 - 2, detailPaint);

		}

	}
}
