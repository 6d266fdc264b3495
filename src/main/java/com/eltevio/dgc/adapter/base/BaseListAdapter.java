/*
 * Keeps a BaseAdapter's items in its own list, filled page by page. setData replaces the contents
 * and addData appends them, and both keep the latest page's flag for subclasses, which supply
 * getView.
 */
package com.eltevio.dgc.adapter.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over pages of items that arrive with one flag object per page.
 */
public abstract class BaseListAdapter<T, F> extends BaseAdapter {
    protected final Context context;
    protected final List<T> data = new ArrayList<>();
    /**
     * Only the flag from the most recent setData or addData call is kept.
     */
    protected F flag;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list, F flag) {
        data.clear();
        // Clears, then appends through addData, so a null list leaves the adapter empty.
        addData(list, flag);
    }

    public void addData(List<T> list, F flag) {
        this.flag = flag;
        // A null page adds nothing but still stores the flag and notifies the view.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
