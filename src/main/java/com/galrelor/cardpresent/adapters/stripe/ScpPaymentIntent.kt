/*
 * Wraps a Stripe PaymentIntent, reading its amount and wrapping each charge as ScpCharge once, at
 * construction. getPaymentIntent returns the wrapped Stripe object for further Stripe calls.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.PaymentIntent

class ScpPaymentIntent(private val paymentIntent: com.stripe.stripeterminal.external.models.PaymentIntent): PaymentIntent {
    override val paymentAmount: Long = paymentIntent.amount
    override val charges: List<ScpCharge> =
        paymentIntent.charges.map { it -> ScpCharge(it) }

    fun getPaymentIntent(): com.stripe.stripeterminal.external.models.PaymentIntent {
        return paymentIntent
    }
}
