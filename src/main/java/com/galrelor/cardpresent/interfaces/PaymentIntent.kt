package com.galrelor.cardpresent.interfaces

/**
 * A payment intent on the terminal; the amount is in the currency's minor units.
 */
interface PaymentIntent {
    val paymentAmount: Long
    val charges: List<Charge>
}

interface PaymentIntentParameters {
    val paymentAmount: Long
    val paymentCurrency: String
}

interface Refund {
    val status: String
}
