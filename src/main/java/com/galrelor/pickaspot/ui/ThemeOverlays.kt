package com.galrelor.pickaspot.ui

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

// Wraps the context in the style that styleAttr points to, or in defaultStyleRes when the theme sets none.
internal fun Context.createThemedContext(styleAttr: Int, defaultStyleRes: Int): Context {
    val a = obtainStyledAttributes(intArrayOf(styleAttr))
    // Index 0 is the single attribute requested. The array is recycled before returning and must
    // not be read afterwards.
    val styleRes = a.getResourceId(0, defaultStyleRes)
    a.recycle()
    return ContextThemeWrapper(this, styleRes)
}
