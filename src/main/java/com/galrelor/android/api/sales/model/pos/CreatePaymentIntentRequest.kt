/*
 * Request carrying a location id and a whole-cent amount, so 12.50 is sent as 1250.
 */
package com.galrelor.android.api.sales.model.pos

class CreatePaymentIntentRequest(val LocationId: Int, val AmountInCents: Int)
