/*
 * Payment intent data: token, id, amount in cents, currency and status are declared non-null,
 * while card type, last four digits and expiry year and month are nullable strings.
 */
package com.galrelor.android.api.sales.model.pos

class PaymentIntent(
        val ClientToken: String,
        val Id: String,
        val AmountInCents: Int,
        val CurrencyType: String,
        val Status: String,
        val CardType: String?,
        val LastFourDigits: String?,
        val ExpiryYear: String?,
        val ExpiryMonth: String?
)
