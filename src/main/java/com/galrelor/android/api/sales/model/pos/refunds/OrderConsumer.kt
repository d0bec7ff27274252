/*
 * Holds the client id and name of an order's consumer.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderConsumer(val ClientId: Long,
                         val Name: String)
