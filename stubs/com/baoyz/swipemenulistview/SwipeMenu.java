// Stand-in for SwipeMenuListView's menu (not served here): the items of one row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public SwipeMenu(Context context) {
    }

    /** addMenuItem(item) */
    public void a(SwipeMenuItem item) {
        items.add(item);
    }
}
