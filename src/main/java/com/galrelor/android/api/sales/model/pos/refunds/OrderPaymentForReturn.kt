/*
 * Holds one payment on an order for a return. Identifier, LastFour and GiftCardExternalId may be
 * null, and all other fields are required.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderPaymentForReturn(
    val Identifier: String?,
    val OrderPaymentId: Long,
    val OrderId: Long,
    val State: String,
    val TypeId: Int,
    val Name: String,
    val Type: String,
    val Amount: BigDecimal,
    val Notes: String,
    val CashEquivalent: Boolean,
    val LastFour: String?,
    val GiftCardExternalId: String?
)
