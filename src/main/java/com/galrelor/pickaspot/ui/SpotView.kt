/*
 * FrameLayout that inflates its layout in the theme chosen by spotViewStyle, or Widget_SpotView by
 * default, and exposes the binding.
 */
package com.galrelor.pickaspot.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galrelor.android.pas.R
import com.galrelor.android.pas.databinding.ViewSpotBinding

class SpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.spotViewStyle,
    defStyleRes: Int = R.style.Widget_SpotView
) : FrameLayout(context.createThemedContext(defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes) {

    private val themedContext = context.createThemedContext(defStyleAttr, defStyleRes)

    /**
     * Passing this as parent attaches the inflated layout here; binding is public so callers fill
     * its views directly.
     */
    val binding = ViewSpotBinding.inflate(
        LayoutInflater.from(themedContext),
        this
    )
}
