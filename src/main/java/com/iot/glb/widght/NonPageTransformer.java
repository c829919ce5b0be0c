/*
 * A ViewPager transformer that ignores the page position and sets every page's X scale to 0.999,
 * shared through one INSTANCE.
 */
package com.iot.glb.widght;

import android.support.v4.view.ViewPager;
import android.view.View;

/*
     viewPager滑动动画
 */
public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();
    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
