/*
 * Sets a toolbar title from a resource or a string; given a listener, it also shows the theme's up
 * indicator as the navigation icon that calls it.
 */
package com.lorrenor.express.util

import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar

fun Toolbar.setTitleRes(titleRes: Int, listener: View.OnClickListener?) {
    listener?.let { setNavigationBack(it) }
    setTitle(titleRes)
}

fun Toolbar.setTitleText(title: String, listener: View.OnClickListener?) {
    listener?.let { setNavigationBack(it) }
    setTitle(title)
}

private fun Toolbar.setNavigationBack(listener: View.OnClickListener) {
    // Use the theme's up indicator as the navigation icon.
    val typedValue = TypedValue()
    // With resolveRefs false, data holds the theme's reference, which is used as a drawable
    // resource id.
    context.theme.resolveAttribute(android.R.attr.homeAsUpIndicator, typedValue, false)

    setNavigationIcon(typedValue.data)
    setNavigationOnClickListener(listener)
}
