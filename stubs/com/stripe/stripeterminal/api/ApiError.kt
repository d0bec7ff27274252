/*
 * Stand-in for the Stripe Terminal SDK's API error, which the tree's model/external/TerminalException.kt
 * carries: the error of a Stripe API answer and the payment intent it names, if any.
 */
package com.stripe.stripeterminal.api

import com.stripe.stripeterminal.model.external.PaymentIntent

class ApiError(val message: String?, val paymentIntent: PaymentIntent? = null)
