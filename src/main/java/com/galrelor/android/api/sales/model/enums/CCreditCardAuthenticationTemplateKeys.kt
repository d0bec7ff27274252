/*
 * Holds four string key constants and a Key annotation that restricts annotated strings to exactly
 * those values.
 */
package com.galrelor.android.api.sales.model.enums

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

object CCreditCardAuthenticationTemplateKeys{

    /**
     * Lint flags any Key-annotated String given a value outside these four constants.
     */
    @StringDef(
        MERCHANT_TRANSACTION_ID,
        AUTHENTICATION_REQUIRED,
        AUTHENTICATION_REDIRECT_URL,
        CONFIRMED,
        )
    /**
     * SOURCE retention keeps the annotation out of compiled classes, so the check happens only at
     * lint time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Key

    const val MERCHANT_TRANSACTION_ID = "MerchantTransactionId"
    const val AUTHENTICATION_REQUIRED = "AuthenticationRequired"
    const val AUTHENTICATION_REDIRECT_URL = "AuthenticationRedirectUrl"
    const val CONFIRMED = "Confirmed"

}
