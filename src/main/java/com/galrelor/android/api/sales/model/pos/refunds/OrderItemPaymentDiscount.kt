/*
 * One discount amount within an item payment, tagged by a reference number.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

class OrderItemPaymentDiscount(
    val OrderItemPaymentId: Long,
    val Amount: BigDecimal,
    val DiscountReferenceNumber: Int
)
