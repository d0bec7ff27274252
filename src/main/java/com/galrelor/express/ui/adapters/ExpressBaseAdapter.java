package com.galrelor.express.ui.adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items; subclasses make the views.
 */
public abstract class ExpressBaseAdapter<T> extends BaseAdapter {

    private List<T> list;

    public ExpressBaseAdapter(List<T> items) {
        list = items != null ? items : new ArrayList<>();
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the items and refreshes the views.
     */
    public void updateItems(List<T> newItems) {
        list = newItems != null ? newItems : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
