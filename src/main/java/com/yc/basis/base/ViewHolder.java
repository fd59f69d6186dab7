/*
 * Row holder of CommonAdapter. Each child view is looked up by id once and then served from a
 * cache.
 */
package com.yc.basis.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder of CommonAdapter: caches the views looked up in one row.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // Tagging the row with its holder is what lets CommonAdapter.getView take the holder back
        // from a recycled convertView.
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
