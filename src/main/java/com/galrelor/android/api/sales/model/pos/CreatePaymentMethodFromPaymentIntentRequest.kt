/*
 * Alias that reuses the shape of a location id plus a payment intent id for this request.
 */
package com.galrelor.android.api.sales.model.pos

typealias CreatePaymentMethodFromPaymentIntentRequest = LocationPaymentIntentRequest
