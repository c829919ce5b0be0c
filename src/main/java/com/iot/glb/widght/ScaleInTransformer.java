/*
 * ViewPager page transform that shrinks pages as they move away from the centre, down to a minimum
 * scale (0.75 by default) at one page away and beyond. Pivots are chosen so each page shrinks
 * toward the edge facing the centred page.
 */
package com.iot.glb.widght;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

	private static final float DEFAULT_SCALE = 0.75f;
	/**
	 * 缩放比例
	 */
	private float scale = DEFAULT_SCALE;

	public ScaleInTransformer() {
	}

	/**
	 *
	 * @param scale 缩放比例
	 */
	public ScaleInTransformer(float scale, ViewPager.PageTransformer delegate) {
		this.scale = scale;
		this.delegate = delegate;
	}

	public ScaleInTransformer(float scale) {
		this(scale, NonPageTransformer.INSTANCE);
	}

	public ScaleInTransformer(ViewPager.PageTransformer delegate) {
		this(DEFAULT_SCALE, delegate);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void applyTransformation(View view, float pagePosition) {
		int pageWidth = view.getWidth();
		int pageHeight = view.getHeight();

		// The vertical pivot stays at mid-height for every position.
		view.setPivotY(pageHeight / 2);
		view.setPivotX(pageWidth / 2);
		if (pagePosition < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setScaleX(scale);
			view.setScaleY(scale);
			// Pages off-screen to the left are held at the minimum scale around their right edge,
			// matching the pivot they had at position -1.
			view.setPivotX(pageWidth);
		} else if (pagePosition <= 1) { // [-1,1]
			// Modify the default slide transition to shrink the page as well
			if (pagePosition < 0) {
				// Scales linearly from scale at -1 to 1 at 0. With 0.75 and position -0.5: 0.75 +
				// 0.25 * 0.5 = 0.875, and pivot X moves to 0.75 of the width, toward the right
				// edge.
				float scaleFactor = scale + (1 - scale) * (1 + pagePosition);
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				view.setPivotX(pageWidth * (0.5f + pagePosition * -0.5f));
			} else {
				// Mirror of the left case: at 0.5 the scale is also 0.875, and the pivot sits at a
				// quarter of the width.
				float scaleFactor = scale + (1 - scale) * (1 - pagePosition);
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
				view.setPivotX(pageWidth * ((1 - pagePosition) * 0.5f));
			}
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setPivotX(0);
			view.setScaleX(scale);
			view.setScaleY(scale);
		}
	}

}
