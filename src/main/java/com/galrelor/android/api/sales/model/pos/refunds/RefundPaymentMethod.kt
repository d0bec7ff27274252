/*
 * Describes one refund payment method by identifier, type, name and string metadata.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class RefundPaymentMethod(
    val Identifier: String,
    val Type: String,
    val TypeId: Int,
    val Name: String,
    val Metadata: Map<String, String>
)
