/*
 * A SwipeRefreshLayout whose spinner uses the surface colour for its disc and the primary text
 * colour for its arrow; both constructors apply these colours through init.
 */
package com.galrelor.express.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.express.R

open class ExpressSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Public, so it can be called again later to reapply the colours from another context.
     */
    fun init(context: Context) {
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, R.color.colorSurface))
        setColorSchemeColors(ContextCompat.getColor(context, R.color.textColorPrimary))
    }
}
