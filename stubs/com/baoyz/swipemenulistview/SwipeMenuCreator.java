// Stand-in for SwipeMenuListView's menu creator (not served here).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    /** create(menu) */
    void a(SwipeMenu menu);
}
