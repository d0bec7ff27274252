/*
 * A LinearLayout row for one refundable sale item that inflates its bound layout into itself and
 * renders a RefundableSaleListItemViewModel passed in through setSaleItemViewModel.
 */
package com.galrelor.express.feature.sales.refunds.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.galrelor.express.databinding.ViewRefundableSaleItemBinding
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel

class RefundableSaleItemView : LinearLayout {
    /**
     * Inflated and attached during property initialization, which follows the super call in either
     * constructor.
     */
    private val binding: ViewRefundableSaleItemBinding =
        ViewRefundableSaleItemBinding.inflate(
            LayoutInflater.from(
                context,
            ),
            this,
            true,
        )

    /**
     * Provides the overloads needed by both code and layout inflation.
     */
    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(
        context,
        attrs,
        defStyleAttr,
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Bindings such as the checkbox and variant text read this model.
     */
    fun setSaleItemViewModel(viewModel: RefundableSaleListItemViewModel) {
        binding.viewModel = viewModel
    }
}
