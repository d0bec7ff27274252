/*
 * One recipient of an order item, with a type string, an order number and a reference id.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderItemRecipient(
    val OrderItemRecipientType: String,
    val Order: Int,
    val RecipientReferenceId: Long
)
