/*
 * Shows at most countLimit rows of a wrapped adapter, while every other call goes to that adapter
 * through DelegateAdapter. A static helper sets a list view's height to the measured height of all
 * the rows its adapter reports, plus the dividers between them.
 */
package com.galrelor.express.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView

class LimitedAdapter<T : BaseAdapter>(delegate: T) : DelegateAdapter<T>(delegate) {
    /**
     * Defaults to 5 and can be changed at any time; callers must notify a data-set change
     * themselves for a list to pick up the new limit.
     */
    var countLimit: Int = NUM_PREVIEW

    override fun getCount(): Int {
        // For example, with the default limit of 5, a wrapped adapter with 8 rows gives 5 and one
        // with 3 rows gives 3.
        return Math.min(countLimit, delegate.count)
    }

    companion object {
        private const val NUM_PREVIEW = 5

        @JvmStatic
        fun setListViewHeightBasedOnChildren(listView: ListView) {
            val listAdapter = listView.adapter ?: return
            val desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.UNSPECIFIED)
            var totalHeight = 0
            var view: View? = null
            for (i in 0 until listAdapter.count) {
                // The previous row's view is passed back as the convert view, so one view can be
                // reused for measuring each row.
                view = listAdapter.getView(i, view, listView)
                if (i == 0) view?.layoutParams = ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                view?.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)

                totalHeight += view?.measuredHeight ?: 0
            }
            val params = listView.layoutParams
            // Adds a divider between each pair of rows; for example, 3 rows of 40px each with 2px
            // dividers give 120 + 2×2 = 124, and an empty adapter gives 0.
            params.height = totalHeight + listView.dividerHeight * Math.max(listAdapter.count - 1, 0)
        }
    }
}
