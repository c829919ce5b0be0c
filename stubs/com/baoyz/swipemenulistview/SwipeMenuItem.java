// Stand-in for SwipeMenuListView's menu item (com.baoyz.swipemenulistview, not served here), under
// the obfuscated setter names the app's lines use.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    Drawable background;
    int width;
    int iconRes;

    public SwipeMenuItem(Context context) {
    }

    /** setBackground(drawable) */
    public void b(Drawable background) {
        this.background = background;
    }

    /** setWidth(px) */
    public void g(int width) {
        this.width = width;
    }

    /** setIcon(resId) */
    public void e(int iconRes) {
        this.iconRes = iconRes;
    }
}
