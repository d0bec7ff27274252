/*
 * Static entry point for Java callers that forwards the tooltip text, timeout and unit to
 * TooltipHelper; the timeout defaults to -1 milliseconds.
 */
package com.galrelor.express.ui.views

import android.view.View
import java.util.concurrent.TimeUnit

object TooltipCompat {

    @JvmStatic
    @JvmOverloads
    fun setTooltipText(
        view: View,
        tooltipText: CharSequence,
        timeout: Long = -1,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
    ) {
        TooltipHelper.setTooltipText(view, tooltipText, timeout, timeUnit)
    }
}
