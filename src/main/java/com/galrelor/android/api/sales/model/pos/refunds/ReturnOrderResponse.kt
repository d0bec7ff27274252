/*
 * Holds only a non-null OrderId, unlike the all-nullable request fields.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class ReturnOrderResponse(
        val OrderId: Long)
