/*
 * A swipeable list row that shows one sale and sends clicks to its main info area and its refund
 * button. Callers bind data through setSalesItem, which wraps the sale in a view model for the
 * data-binding layout, decides whether swiping to refund is blocked, and picks a payment icon. The
 * swipe denier reads denyingRefunds when it is checked, so changing that field later changes swipe
 * behavior.
 */
package com.galrelor.express.feature.sales.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galrelor.express.R
import com.galrelor.express.databinding.ViewSalesReportItemBinding
import com.galrelor.express.feature.sales.list.viewmodels.SaleReportItemViewModel
import com.galrelor.mbbizsdk.models.soap.Sale
import com.galrelor.mbbizsdk.util.extensions.soap.paymentIcon

class SalesReportItem : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The layout is attached to this LinearLayout, so its views become this row's children
     * whichever constructor ran.
     */
    private val binding = ViewSalesReportItemBinding.inflate(LayoutInflater.from(context), this, true)

    var denyingRefunds: Boolean = false

    /**
     * Clicks go to the main info area rather than the whole row, so the refund button keeps its
     * own handler.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.mainInfoContainer.setOnClickListener(l)
    }

    fun setOnRefundClickListener(listener: OnClickListener?) {
        binding.refundButton.setOnClickListener {
            // The row closes before the listener is called, and it still closes when the listener
            // is null.
            binding.saleItemSwipeView.close()
            listener?.onClick(it)
        }
    }

    fun setSalesItem(sale: Sale?, isSingleLocation: Boolean) {
        // A null sale leaves the row showing its previous content.
        sale ?: return

        binding.viewModel = SaleReportItemViewModel(sale, isSingleLocation)

        // A sale that already has a return, or is itself a return, cannot be swiped to refund.
        denyingRefunds = sale.hasReturn() || sale.isReturn
        // Clearing first stops deniers from piling up when the same row is bound again.
        binding.saleItemSwipeView.clearSwipeDeniers()

        binding.saleItemSwipeView.addSwipeDenier { denyingRefunds }

        // Two or more payments show the split icon, exactly one shows that payment type's icon,
        // and none clears the image.
        val resId = when {
            sale.paymentsCollection.size > 1 -> ContextCompat.getDrawable(context, R.drawable.pm_split)
            sale.paymentsCollection.size == 1 -> ContextCompat.getDrawable(context, sale.paymentsCollection.first().paymentType.paymentIcon)
            else -> null
        }
        binding.salePaymentMethodIcon.setImageDrawable(resId)
    }
}
