/*
 * Custom layout that inflates its data-binding layout into itself and renders one payment line by
 * handing a SaleDetailPaymentItemViewModel to the binding.
 */
package com.galrelor.express.feature.sales.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.galrelor.express.databinding.ViewSaleDetailPaymentItemBinding
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel

class SaleDetailPaymentItemView : RelativeLayout {

    /**
     * Runs after the superclass constructor, so context is set; passing true adds the inflated
     * layout as a child of this view.
     */
    private val binding = ViewSaleDetailPaymentItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: SaleDetailPaymentItemViewModel) {
        binding.viewModel = viewModel
    }

    /**
     * Code-only creation chains down with a null attribute set and default style 0.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
