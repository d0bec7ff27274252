/*
 * Chooses the localized ordinal suffix for a day number.
 */
package com.galrelor.express.util

import android.content.Context
import com.galrelor.express.R

fun getDaySuffix(day: Int, context: Context): String {
    // Numbers ending in 11 to 13 take th, so 12 gives th, not nd, while 22 falls through to nd.
    if (day % 100 in 11..13) {
        return context.getString(R.string.day_suffix_th)
    }

    return when (day % 10) {
        1 -> context.getString(R.string.day_suffix_st)
        2 -> context.getString(R.string.day_suffix_nd)
        3 -> context.getString(R.string.day_suffix_rd)
        else -> context.getString(R.string.day_suffix_th)
    }
}
