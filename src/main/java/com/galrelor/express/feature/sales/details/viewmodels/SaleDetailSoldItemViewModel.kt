package com.galrelor.express.feature.sales.details.viewmodels

import com.galrelor.mbbizsdk.models.soap.SoldItem

/**
 * Sold Item wrapper
 * It's used to display info about product/item and their subtotal, discount, sales tax and total price
 */
class SaleDetailSoldItemViewModel(
        val soldItem: SoldItem,
        val isReturnSale: Boolean) {
    val subtotal = soldItem.unitPrice * soldItem.quantity
    /**
     * Each tax and the discount are taken as absolute values, so their sign never changes
     * direction.
     */
    val tax = Math.abs(soldItem.itemTax1) + Math.abs(soldItem.itemTax2) + Math.abs(soldItem.itemTax3) + Math.abs(soldItem.itemTax4) + Math.abs(soldItem.itemTax5)
    val discount : Double = Math.abs(soldItem.discountAmount)
    /**
     * Example: unitPrice 10, quantity 2, taxes 1.5, discount 2 gives 20 + 1.5 - 2 = 19.5.
     */
    val total = subtotal + tax - discount

}
