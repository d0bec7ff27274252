/*
 * Describes a failed payment by type, message and an optional authentication redirect URL, all
 * nullable.
 */
package com.galrelor.android.api.sales.model.payments

data class PaymentProcessingFailure(
    val Type: String?,
    val Message: String?,
    val AuthenticationRedirectUrl: String?
)
