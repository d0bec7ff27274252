/*
 * One tax amount within an item payment, keyed by a tax reference number.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

class OrderItemPaymentTax(
    val OrderItemPaymentId: Long,
    val TaxNumberReference: Int,
    val Amount: BigDecimal
)
