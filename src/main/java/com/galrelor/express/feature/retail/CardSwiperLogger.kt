/*
 * Logs card swiper connection and payment outcomes as feature breadcrumbs with a fixed event name,
 * screen "retail" and tag "card-swiper", sent through log on Lumber.instance. Payment logging also
 * reads the last accessed cart from the SDK cart manager, so its output depends on cart state at
 * call time rather than on its arguments.
 */
package com.galrelor.express.feature.retail

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireTagValue

class CardSwiperLogger {
    companion object {
        private const val RETAIL = "retail"

        private const val CARD_SWIPER_CONNECTION = "Card swiper connection"
        private const val CARD_SWIPER_PAYMENT = "Card swiper payment"

        private const val FEATURE_CARD_SWIPER = "card-swiper"

        /**
         * These constants are public so callers can pass them as status; the class only forwards
         * the string and never checks it against these values.
         */
        const val STATUS_CONNECTED = "connected"
        const val STATUS_DISCONNECTED = "disconnected"
    }

    /** @status - possible values: [STATUS_CONNECTED] or [STATUS_DISCONNECTED]*/
    @JvmOverloads
    fun logCardSwiperConnection(status: String, errorCode: String? = null, errorMessage: String? = null) {
        with(Lumber.instance) {
            val breadcrumb = BreadcrumbFactory.breadcrumbWithTag(
                event = CARD_SWIPER_CONNECTION.requireEventValue(),
                type = BreadcrumbType.FEATURE,
                screen = RETAIL.requireScreenValue(),
                tag = FEATURE_CARD_SWIPER.requireTagValue(),
                additionalProperties = mutableMapOf<BreadcrumbKey, Any>().apply {
                    put(BreadcrumbKey.StatusKey, status)
                    errorCode?.let {
                        put(BreadcrumbKey.ErrorCodeKey, it)
                    }
                    errorMessage?.let {
                        put(BreadcrumbKey.ErrorMessageKey, it)
                    }
                }
            )

            log(breadcrumb)
        }
    }

    @JvmOverloads
    fun logCardSwiperPayment(status: String, errorCode: String? = null, errorMessage: String? = null) {
        with(Lumber.instance) {
            val breadcrumb = BreadcrumbFactory.breadcrumbWithTag(
                event = CARD_SWIPER_PAYMENT.requireEventValue(),
                type = BreadcrumbType.FEATURE,
                screen = RETAIL.requireScreenValue(),
                tag = FEATURE_CARD_SWIPER.requireTagValue(),
                additionalProperties = mutableMapOf<BreadcrumbKey, Any>().apply {
                    // When no cart has been accessed, amount and cart id are both omitted; when
                    // the cart exists but its id is null, CartIdKey is still written as an empty
                    // string rather than skipped.
                    SDKCartManagerProvider.getCartManager().lastAccessedCart?.let { cart ->
                        put(BreadcrumbKey.CustomKey("amount"), cart.cartTotal)
                        put(BreadcrumbKey.CartIdKey, cart.cartId ?: "")
                    }
                    // Status is put after the cart entries, but the keys are distinct, so this
                    // order only affects the map's iteration order, which mutableMapOf keeps as
                    // insertion order.
                    put(BreadcrumbKey.StatusKey, status)
                    errorCode?.let {
                        put(BreadcrumbKey.ErrorCodeKey, it)
                    }
                    errorMessage?.let {
                        put(BreadcrumbKey.ErrorMessageKey, it)
                    }
                }
            )

            log(breadcrumb)
        }
    }
}
