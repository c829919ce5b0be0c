package com.iot.glb.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Side menu that slides in from the left. Its only child is a horizontal LinearLayout holding the
 * menu first and the page second; the page is as wide as the screen and the menu leaves 80dp of
 * the page in sight. Releasing a drag opens or closes it by the nearer side; open() toggles it.
 */
public class SlidingMenu extends HorizontalScrollView {

    public interface OnOpenListenner {
        void onOpenChanged(boolean isOpen);
    }

    private int menuWidth;
    private boolean sized;
    private boolean open;
    private OnOpenListenner openListenner;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!sized && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() >= 2) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            menuWidth = screenWidth - (int) (80 * getResources().getDisplayMetrics().density);
            wrapper.getChildAt(0).getLayoutParams().width = menuWidth;
            wrapper.getChildAt(1).getLayoutParams().width = screenWidth;
            sized = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            scrollTo(open ? 0 : menuWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setOpen(getScrollX() < menuWidth / 2);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Opens the menu when it is closed and closes it when it is open.
     */
    public void open() {
        setOpen(!open);
    }

    private void setOpen(boolean open) {
        smoothScrollTo(open ? 0 : menuWidth, 0);
        if (this.open != open) {
            this.open = open;
            if (openListenner != null) {
                openListenner.onOpenChanged(open);
            }
        }
    }

    public void setOpenListenner(OnOpenListenner listener) {
        this.openListenner = listener;
    }
}
