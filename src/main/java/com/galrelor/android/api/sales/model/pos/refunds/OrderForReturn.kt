/*
 * Describes one order as fetched for a return: who placed it, where and when, its items and
 * payments, the methods a refund may use, and its totals.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.util.Date

data class OrderForReturn(val OrderId: Long,
                          val Consumer: OrderConsumer,
                          val Location: OrderLocation,
                          val OrderDate: Date,
                          val Items: List<OrderItemForReturn>,
                          val Payments: List<OrderPaymentForReturn>,
                          val RefundPayments: List<RefundPaymentMethod>,
                          val Totals: OrderTotalsForReturn)
