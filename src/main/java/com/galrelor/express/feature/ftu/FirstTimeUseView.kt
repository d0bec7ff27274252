/*
 * A RelativeLayout that inflates a data-bound first-time-use layout into itself and shows whatever
 * FirstTimeUseViewModel is passed to setViewModel.
 */
package com.galrelor.express.feature.ftu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.galrelor.express.databinding.ViewFirstTimeUseBinding

class FirstTimeUseView : RelativeLayout {
    /**
     * Inflated during construction and attached to this view, so the layout exists before any
     * constructor body or setViewModel call runs.
     */
    private val binding: ViewFirstTimeUseBinding = ViewFirstTimeUseBinding
        .inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) :
        super(context, attrs, defStyleAttr, defStyleRes)

    fun setViewModel(viewModel: FirstTimeUseViewModel) {
        binding.viewModel = viewModel
    }
}
