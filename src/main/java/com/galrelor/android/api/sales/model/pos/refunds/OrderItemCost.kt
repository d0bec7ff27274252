/*
 * Price breakdown for one order item: net, asking and paid amounts as BigDecimal, with the taxes,
 * discounts and payments that apply to it.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderItemCost(
    val NetPrice: BigDecimal,
    val AskingPrice: BigDecimal,
    val PaymentAmount: BigDecimal,
    val Taxes: List<OrderItemTax>,
    val Discounts: List<OrderItemDiscount>,
    val Payments: List<OrderItemPayment>)
