/*
 * Names one payment intent by its string id, paired with a location id.
 */
package com.galrelor.android.api.sales.model.pos

class LocationPaymentIntentRequest(val LocationId: Int, val PaymentIntentId: String)
