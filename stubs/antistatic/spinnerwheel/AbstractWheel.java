// Stand-in for android-spinnerwheel's wheel (antistatic.spinnerwheel, not served here). Concrete,
// so a layout can name it: a vertical strip of visibleItems rows around the current item; a
// vertical drag moves the current item by the rows dragged, a tap on a row selects it, and change
// listeners hear each move.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

public class AbstractWheel extends LinearLayout {
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float downY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        int item = Math.max(0, Math.min(count - 1, index));
        if (item == currentItem) return;
        int old = currentItem;
        currentItem = item;
        rebuild();
        for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, old, item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int rowHeight = getChildCount() > 0 ? Math.max(1, getHeight() / getChildCount()) : 1;
            int rows = Math.round((downY - ev.getY()) / rowHeight);
            if (rows != 0) {
                setCurrentItem(currentItem + rows);
            } else if (getChildCount() > 0) {
                int row = Math.min(getChildCount() - 1, (int) (ev.getY() / rowHeight));
                setCurrentItem(currentItem + row - visibleItems / 2);
            }
        }
        return true;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int i = currentItem - visibleItems / 2, n = 0; n < visibleItems; i++, n++) {
            View row = adapter.a(i, null, this, 0);
            if (row == null) {
                row = new TextView(getContext());
                row.setVisibility(INVISIBLE);
            }
            row.setAlpha(i == currentItem ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
