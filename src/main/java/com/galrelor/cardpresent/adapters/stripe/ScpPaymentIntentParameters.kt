package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.PaymentIntentParameters

/** ScpPaymentIntentParameters.kt
 *  @property paymentAmount: Long
 *  @property paymentCurrency: String
 */
class ScpPaymentIntentParameters(override val paymentAmount: Long, override val paymentCurrency:String): PaymentIntentParameters
