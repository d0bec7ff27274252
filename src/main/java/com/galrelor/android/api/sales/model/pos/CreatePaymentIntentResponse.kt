/*
 * Alias, so creating a payment intent returns the full PaymentIntent shape.
 */
package com.galrelor.android.api.sales.model.pos

typealias CreatePaymentIntentResponse = PaymentIntent
