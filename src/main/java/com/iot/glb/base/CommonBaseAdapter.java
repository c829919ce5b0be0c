/*
 * Generic list adapter that keeps a List of items and inflates one row layout for each position,
 * leaving the binding to subclasses. Items come from a constructor or setter, taking a List by
 * reference or wrapping an array; updateItems and replaceItem refresh the list view, while clear,
 * addItem and addItems do not, so callers call notifyDataSetChanged themselves. getView reuses
 * recycled rows and hands each one to bindView.
 */
package com.iot.glb.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected View.OnClickListener itemClickListener;
    /**
     * Row layout inflated in getView; it stays 0 for the constructors that do not take it.
     */
    protected int layoutId;

    /**
     * Leaves context, inflater and items null; inflater must be set before getView runs.
     */
    public CommonBaseAdapter() {

    }

    /**
     * Items start null and become an empty list on the first getCount call.
     */
    public CommonBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public CommonBaseAdapter(List<T> items, Context context) {
        this.context = context;
        setItems(items);
        this.inflater = LayoutInflater.from(context);
    }

    public CommonBaseAdapter(List<T> items, Context context, int layoutId) {
        setItems(items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public CommonBaseAdapter(List<T> items, Context context, int layoutId, View.OnClickListener itemClickListener) {
        setItems(items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.itemClickListener = itemClickListener;
    }

    public CommonBaseAdapter(T[] items, Context context, int layoutId) {
        setItems(items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }


    /**
     * Keeps the caller's list reference, so later changes to that list show in the adapter; null
     * becomes an empty list.
     */
    public void setItems(List<T> items) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.items = items;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so addItem, addItems and clear
     * then throw UnsupportedOperationException.
     */
    public void setItems(T[] items) {
        if( items == null) {
            this.items = new ArrayList<T>();
        } else {
            this.items = Arrays.asList(items);
        }
    }

    /**
     * Positions at or past the end are ignored. The item is replaced in place at the same index.
     */
    public void replaceItem(T items, int position) {
        // A negative position is not caught here and makes List.set throw
        // IndexOutOfBoundsException.
        if (this.items == null || this.items.size() <= position) {
            return;
        }
        this.items.set(position, items);
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, a null list is ignored and the old items remain.
     */
    public void updateItems(List<T> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public void updateItems(T[] items) {
        if (items != null) {
            this.items = Arrays.asList(items);
            this.notifyDataSetChanged();
        }
    }

    public void setContext(Context context) {
        if (context != null) {
            this.context = context;
        }
    }

    /**
     * Does not call notifyDataSetChanged.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }


    /**
     * Null items are ignored; the view is not refreshed until the caller notifies.
     */
    public void addItem(T item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(item);
        }
    }

    /**
     * A null or empty list changes nothing; added items appear only after a notify.
     */
    public void addItems(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        // Lazy creation here means getCount never fails on a null list.
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so bindView must set every field of the row or old values show
        // through.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
        }
        bindView(position, convertView, parent);
        return convertView;
    }

    /**
     * 绑定元素和View
     */
    protected abstract void bindView(int position, View convertView,
                                     ViewGroup parent);
}
