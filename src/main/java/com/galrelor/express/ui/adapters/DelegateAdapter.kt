package com.galrelor.express.ui.adapters

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * Wraps another BaseAdapter and forwards every call it overrides, including the data-set
 * notifications and observer registration, to that adapter. A subclass can override only the calls
 * it wants to change, as LimitedAdapter does with getCount, and the wrapped adapter still answers
 * the rest.
 */
open class DelegateAdapter<T : BaseAdapter>(val delegate: T) : BaseAdapter() {
    override fun areAllItemsEnabled(): Boolean {
        return delegate.areAllItemsEnabled()
    }

    override fun isEnabled(position: Int): Boolean {
        return delegate.isEnabled(position)
    }

    override fun getCount(): Int {
        return delegate.count
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return delegate.getDropDownView(position, convertView, parent)
    }

    override fun getItem(position: Int): Any? {
        return delegate.getItem(position)
    }

    override fun getItemId(position: Int): Long {
        return delegate.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return delegate.getItemViewType(position)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return delegate.getView(position, convertView, parent)
    }

    override fun getViewTypeCount(): Int {
        return delegate.viewTypeCount
    }

    override fun hasStableIds(): Boolean {
        return delegate.hasStableIds()
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    /**
     * Notifying through the wrapper makes the wrapped adapter fire its own observers.
     */
    override fun notifyDataSetChanged() {
        delegate.notifyDataSetChanged()
    }

    override fun notifyDataSetInvalidated() {
        delegate.notifyDataSetInvalidated()
    }

    /**
     * Observers go to the wrapped adapter, so a list view using this wrapper is updated when the
     * wrapped adapter's data changes.
     */
    override fun registerDataSetObserver(observer: DataSetObserver?) {
        delegate.registerDataSetObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver?) {
        delegate.unregisterDataSetObserver(observer)
    }
}
