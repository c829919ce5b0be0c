/*
 * Base for pager page animations. Each transformPage call runs the delegate first,
 * NonPageTransformer.INSTANCE unless a subclass replaces it, and then the subclass's
 * applyTransformation, so the subclass's changes are applied last. A null delegate is skipped.
 */
package com.iot.glb.widght;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * <pre>
 *     @description: viewPage 切换动画
 * </pre>
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    public final static float CENTER_OFFSET = 0.5f;
    protected ViewPager.PageTransformer delegate = NonPageTransformer.INSTANCE;

    @TargetApi(11)
    @Override
    public void transformPage(View view, float position) {
        if (delegate != null) {
            delegate.transformPage(view, position);
        }

        applyTransformation(view, position);
    }

    protected abstract void applyTransformation(View view, float position);
}
