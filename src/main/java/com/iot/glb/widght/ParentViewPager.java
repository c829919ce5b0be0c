package com.iot.glb.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the main tabs. It does not take swipes, so the pagers and lists inside its pages keep
 * their own gestures; the tab buttons switch pages with setCurrentItem.
 */
public class ParentViewPager extends CustomViewPager {

    public ParentViewPager(Context context) {
        super(context);
        setScrollable(false);
    }

    public ParentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScrollable(false);
    }
}
