// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served here): a ListView whose
// rows open a menu (from the SwipeMenuCreator) when swiped left, if the IsCanOpenListener allows;
// tapping a menu item reports (row index in the adapter, menu, item index) and closes the menu.
// Listener methods keep the obfuscated names the app's lines use.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** onMenuItemClick(position, menu, index) */
        void a(int position, SwipeMenu menu, int index);
    }

    public interface IsCanOpenListener {
        /** Whether the row at this adapter position may open its menu. */
        boolean a(int position);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private IsCanOpenListener isCanOpenListener;
    private int openPosition = -1;
    private float downX, downY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setIsCanOpenListener(IsCanOpenListener listener) {
        isCanOpenListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openPosition = -1;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX, dy = ev.getY() - downY;
            if (Math.abs(dx) > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
                int position = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
                setOpenPosition(dx < 0 ? position : -1);
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setOpenPosition(int position) {
        ListAdapter adapter = getAdapter();
        boolean inRange = adapter != null && position >= 0 && position < adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (position >= 0 && (!inRange || menuCreator == null || (isCanOpenListener != null && !isCanOpenListener.a(position)))) {
            return;
        }
        openPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MenuRow) ((MenuRow) child).showMenu();
        }
    }

    /** A row: the adapter's view and, when open, its menu to the right. */
    private final class MenuRow extends LinearLayout {
        final View content;
        final SwipeMenu menu = new SwipeMenu(getContext());
        final LinearLayout menuView;
        int position;

        MenuRow(View content) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            menuView = new LinearLayout(getContext());
            if (menuCreator != null) menuCreator.a(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                ImageView view = new ImageView(getContext());
                view.setBackground(item.background);
                if (item.iconRes != 0) view.setImageResource(item.iconRes);
                view.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        int clicked = position;
                        setOpenPosition(-1);
                        if (menuItemClickListener != null) menuItemClickListener.a(clicked, menu, index);
                    }
                });
                menuView.addView(view, new LayoutParams(item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void bind(int position) {
            this.position = position;
            showMenu();
        }

        void showMenu() {
            menuView.setVisibility(position == openPosition ? VISIBLE : GONE);
        }
    }

    /** Wraps the caller's adapter so that each row carries its menu. */
    private final class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) row = new MenuRow(content);
            row.bind(position);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
