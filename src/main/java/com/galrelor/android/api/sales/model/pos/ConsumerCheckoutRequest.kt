/*
 * Checkout request body where payment authentication stays off and the callback URL stays null
 * unless the caller sets them.
 */
package com.galrelor.android.api.sales.model.pos

data class ConsumerCheckoutRequest(
    val IntendedPurchaseMasterLocationId: Int,
    val EnablePaymentAuthenticationIntegration: Boolean = false,
    val PaymentAuthenticationCallbackUrl: String? = null
)
