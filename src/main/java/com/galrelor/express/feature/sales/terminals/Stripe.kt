/*
 * Holds card-reader result code strings and sets up the shared card-present Configuration. The
 * setup uses Stripe as the configuration type, the token provider and the terminal location
 * provider. invalidate cancels any payment in progress through the SDK.
 */
package com.galrelor.express.feature.sales.terminals

import com.galrelor.cardpresent.agents.PaymentCanceller
import com.galrelor.cardpresent.agents.TokenFetcher
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.config.ConfigurationType
import timber.log.Timber

object Stripe {
    const val CANCELED: String = "CANCELED"
    const val CARD_REMOVED: String = "CARD_REMOVED"
    const val PAYMENT_DECLINE_BY_STRIPE_API: String = "PAYMENT_DECLINED_BY_STRIPE_API"
    const val READ_TIMEOUT = "CARD_READ_TIMED_OUT"

    // Configures the card-present SDK only once
    @JvmStatic
    fun initialize() {
        val configuration = Configuration.getInstance()
        // tokenProvider doubles as the initialized marker; repeat calls leave the existing
        // configuration untouched.
        if (configuration.tokenProvider == null) {
            configuration.configure(ConfigurationType.STRIPE)
            // Adapts LorreNorTokenProvider for the SDK's connection token requests.
            configuration.tokenProvider = TokenFetcher(LorreNorTokenProvider())
            // Supplies the terminal location the reader registers against.
            configuration.locationProvider = TerminalLocationProviderImpl()
        }
    }

    @JvmStatic
    fun invalidate() {
        // The callback's result and error are ignored apart from a debug log.
        PaymentCanceller().cancelPayment { _, _ ->
            Timber.d("Stripe Token Invalidated")
        }
    }
}
