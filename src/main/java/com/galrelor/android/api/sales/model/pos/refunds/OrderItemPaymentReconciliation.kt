/*
 * Holds two reconciliation amounts for one item payment, both as BigDecimal.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

class OrderItemPaymentReconciliation(
    val ReconciledForAmount: BigDecimal,
    val ReconciledWithAmount: BigDecimal
)
