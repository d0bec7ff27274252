/*
 * Mutable refund request whose fields all default to null, so a caller can build it empty and set
 * fields later.
 */
package com.galrelor.android.api.sales.model.pos.refunds

import java.math.BigDecimal

data class OrderPaymentRefundRequest(
    var PaymentMethodType: String? = null,
    var PaymentMethodId: Int? = null,
    var RefundPaymentMethodIdentifier: String?  = null,
    var Amount: BigDecimal? = null
)
