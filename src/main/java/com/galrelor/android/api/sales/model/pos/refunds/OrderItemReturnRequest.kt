/*
 * Mutable request naming an order item and a quantity to return; both default to null.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderItemReturnRequest(var OrderItemId: Long? = null, var Quantity: Int? = null)
