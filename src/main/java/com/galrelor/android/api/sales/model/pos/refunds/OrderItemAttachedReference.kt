/*
 * Links an order item to another record by a type and an id string.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderItemAttachedReference(val AttachedReferenceType: String,
                                      val AttachedReferenceId: String)
