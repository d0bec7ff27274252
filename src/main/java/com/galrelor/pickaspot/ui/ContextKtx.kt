/*
 * Reads one theme attribute from this context and wraps the context in a ContextThemeWrapper using
 * the style it references, or defaultStyle when the attribute is unset.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.appcompat.view.ContextThemeWrapper

internal fun Context.createThemeWrapper(@StyleableRes styleAttr: Int, @StyleRes defaultStyle: Int): Context {
    var themedContext: Context = this
    themedContext.obtainStyledAttributes(intArrayOf(styleAttr)).run {
        val themeAttr = getResourceId(0, defaultStyle)
        themedContext = ContextThemeWrapper(themedContext, themeAttr)
        recycle()
    }
    return themedContext
}
