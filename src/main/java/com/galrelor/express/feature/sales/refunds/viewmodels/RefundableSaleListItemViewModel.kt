/*
 * Wraps one returnable order item for a row in the refund list. It exposes observable flags for
 * the checkbox and the variant layout, plus a preformatted price. The checked state decides
 * whether orderItemReturnRequest yields a request or null. setChecked notifies the listener after
 * each change, so the owner can collect requests again.
 */
package com.galrelor.express.feature.sales.refunds.viewmodels

import androidx.databinding.ObservableBoolean
import com.galrelor.android.api.sales.model.pos.refunds.OrderItemForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderItemReturnRequest
import com.galrelor.android.util.TaskCallback
import com.galrelor.express.ui.mappers.CatalogFeedItemMapper
import com.galrelor.express.ui.viewmodels.ExpressViewModel
import com.galrelor.mbbizsdk.util.NumberUtils

// Product variant status: 0 = no color or size, 1 = size only, 2 = color only, 3 = both
class RefundableSaleListItemViewModel(
    val saleItem: OrderItemForReturn,
    show: Boolean,
    val listener: TaskCallback<Any>,
) : ExpressViewModel() {
    val saleItemChecked = ObservableBoolean(true)
    val showCheckBox = ObservableBoolean(show)
    val saleItemPrice: CharSequence = NumberUtils.convertValueToCurrencyFormat(saleItem.Cost.PaymentAmount)
    /**
     * True only for status 3, meaning the item has both a color and a size.
     */
    val fullProductVariant =
        ObservableBoolean(
            CatalogFeedItemMapper.getProductVariantStatus(saleItem.ColorName, saleItem.SizeName) ==
                3,
        )

    /**
     * Recomputed on every read, so it follows the checkbox; null marks the item as excluded,
     * otherwise the item's full Quantity is requested.
     */
    val orderItemReturnRequest get() = if (saleItemChecked.get()) {
        OrderItemReturnRequest(
            saleItem.OrderItemId,
            saleItem.Quantity,
        )
    } else {
        null
    }

    /**
     * True for products with a color, a size or both; status 0 gives false.
     */
    fun isProductWithDescription() =
        saleItem.IsProduct &&
            CatalogFeedItemMapper.getProductVariantStatus(saleItem.ColorName, saleItem.SizeName) !=
            0

    /**
     * Only statuses 0 to 2 are valid here: status 1 returns SizeName, status 2 returns ColorName,
     * and status 3 throws, so check fullProductVariant first.
     */
    fun getPartialProductVariant() =
        when (CatalogFeedItemMapper.getProductVariantStatus(saleItem.ColorName, saleItem.SizeName)) {
            0 -> ""
            1 -> saleItem.SizeName
            2 -> saleItem.ColorName
            else -> throw IllegalArgumentException("Product Variant is not partial")
        }

    fun setChecked(isChecked: Boolean) {
        saleItemChecked.set(isChecked)
        // Runs after the set, so the callback already sees the new state.
        listener.onTaskComplete()
    }
}
