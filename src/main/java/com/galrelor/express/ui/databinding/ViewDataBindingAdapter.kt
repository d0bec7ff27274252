/*
 * Sets a view to GONE when the flag is true and to VISIBLE otherwise.
 */
package com.galrelor.express.ui.databinding

import android.view.View

object ViewDataBindingAdapter {
    @JvmStatic
    fun setViewGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }
}
