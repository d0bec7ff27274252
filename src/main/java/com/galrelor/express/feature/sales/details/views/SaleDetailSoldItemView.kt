/*
 * Custom layout that renders one sold item of a sale by inflating its data-binding layout into
 * itself and assigning a SaleDetailSoldItemViewModel.
 */
package com.galrelor.express.feature.sales.details.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.galrelor.express.databinding.ViewSaleDetailSoldItemBinding
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel

class SaleDetailSoldItemView : RelativeLayout {
    
    /**
     * Initialized in every constructor after the superclass call; the inflated layout is attached
     * as a child of this view.
     */
    private val binding = ViewSaleDetailSoldItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(viewModel: SaleDetailSoldItemViewModel) {
        binding.viewModel = viewModel
    }

    /**
     * Shorter constructors pass a null attribute set and default style 0 down the chain.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
