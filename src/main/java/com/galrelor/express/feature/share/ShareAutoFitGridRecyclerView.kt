/*
 * RecyclerView that, on every measure pass, sets a GridLayoutManager's span count to how many
 * columnWidth-wide columns fit in its measured width. The column width is read once from the XML
 * attributes. Another layout manager, or a zero width, leaves the span count untouched.
 */
package com.galrelor.express.feature.share

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *  Grid that sets its span count from the available width and the columnWidth attribute.
 */
class ShareAutoFitGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    private var columnWidth: Int = 0
    init {
        if (attrs != null) {
            val attributesArray = intArrayOf(android.R.attr.columnWidth)
            context.obtainStyledAttributes(attrs, attributesArray).apply {
                // Defaults to 0 when the attribute is absent, which turns the auto-fit off.
                columnWidth = getDimensionPixelSize(0, 0)
                recycle()
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val mLayoutManager = layoutManager
        if (mLayoutManager is GridLayoutManager) {
            if (columnWidth > 0) {
                // For example, 1000px / 300px gives 3 spans. A view narrower than one column still
                // gets 1.
                val spanCount = Math.max(1, measuredWidth / columnWidth)
                mLayoutManager.spanCount = spanCount
            }
        }
    }
}
