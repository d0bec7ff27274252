/*
 * One discount on an order item, linked by OrderItemId, holding both a money amount and a
 * percentage, plus a redemption code and references.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderItemDiscount(val DiscountReferenceNumber: Int,
                             val OrderItemId: Long,
                             val Amount: BigDecimal,
                             val Percentage: BigDecimal,
                             val RedemptionCode: String,
                             val DiscountReferenceId: String)
