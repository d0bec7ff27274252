/*
 * One tax amount at order-item level rather than per payment, keyed by a tax reference number.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderItemTax(
    val OrderItemId: Long,
    val TaxNumberReference: Int,
    val Amount: BigDecimal
)
