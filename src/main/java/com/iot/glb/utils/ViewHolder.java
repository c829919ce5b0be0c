package com.iot.glb.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Adapter row helper: finds a child of a row view once and keeps it in the row's tag.
 */
public class ViewHolder {

    /**
     * The child with the given id. The lookups are cached in a SparseArray kept as the row's tag;
     * a row whose tag holds something else is searched each time and its tag left alone.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        Object tag = view.getTag();
        if (tag == null) {
            tag = new SparseArray<View>();
            view.setTag(tag);
        } else if (!(tag instanceof SparseArray)) {
            return (T) view.findViewById(id);
        }
        SparseArray<View> holder = (SparseArray<View>) tag;
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }

    public static <T extends View> T findView(View view, int id) {
        return get(view, id);
    }

    public static <T extends View> T findViewById(View view, int id) {
        return get(view, id);
    }
}
