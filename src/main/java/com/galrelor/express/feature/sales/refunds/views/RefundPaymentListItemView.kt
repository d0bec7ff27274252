/*
 * A RelativeLayout that inflates its data-binding layout into itself and shows a refund payment
 * row once setViewModel supplies a RefundPaymentItemViewModel.
 */
package com.galrelor.express.feature.sales.refunds.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.galrelor.express.databinding.ViewRefundPaymentListItemBinding
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundPaymentItemViewModel

class RefundPaymentListItemView : RelativeLayout {
    /**
     * Runs after whichever super constructor was used, with attachToRoot true, so the child views
     * exist as soon as construction ends.
     */
    private val binding: ViewRefundPaymentListItemBinding =
        ViewRefundPaymentListItemBinding.inflate(
            LayoutInflater.from(
                context,
            ),
            this,
            true,
        )

    /**
     * Generates the one-, two- and three-argument overloads that code and XML inflation call.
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
     * The layout's binding expressions read from this model.
     */
    fun setViewModel(viewModel: RefundPaymentItemViewModel) {
        binding.viewModel = viewModel
    }
}
