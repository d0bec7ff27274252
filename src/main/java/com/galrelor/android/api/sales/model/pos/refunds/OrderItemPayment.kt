/*
 * Ties one order item to one order payment by id, holding the amount paid plus its taxes,
 * discounts and reconciliation.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

class OrderItemPayment(
    val Id: Long,
    val OrderItemId: Long,
    val OrderPaymentId: Long,
    val PaymentAmount: BigDecimal,
    val Taxes: List<OrderItemPaymentTax>,
    val Discounts: List<OrderItemPaymentDiscount>,
    val ManuallyCreated: Boolean,
    val PaymentReconciliation: OrderItemPaymentReconciliation
)
