/*
 * Exposes a Stripe refund's status, using an empty string when Stripe gives none.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.Refund
import com.stripe.stripeterminal.external.models.Refund as StripeRefund

class ScpRefund (private val stripeInteracRefund: StripeRefund): Refund {
    override val status: String = stripeInteracRefund.status ?: ""
}
