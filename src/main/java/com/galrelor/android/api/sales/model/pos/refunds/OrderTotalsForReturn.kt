/*
 * Groups an order's tax, subtotal, discounts, net and total as BigDecimal amounts for a return.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderTotalsForReturn(
    val Tax: BigDecimal,
    val SubTotal: BigDecimal,
    val Discounts: BigDecimal,
    val Net: BigDecimal,
    val Total: BigDecimal
)
