/*
 * Models an order return request with nested payment refund and item return lists; every field is
 * nullable and defaults to null.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.util.Date

data class ReturnOrderRequest(
        var OrderId: Long? = null,
        var Reason: String? = null,
        var RefundDate: Date? = null,
        var ReplenishInventory: Boolean? = null,
        var LocationId: Int? = null,
        var OrderPaymentRefundRequests: List<OrderPaymentRefundRequest>? = null,
        var OrderItemReturnRequests: List<OrderItemReturnRequest>? = null)
