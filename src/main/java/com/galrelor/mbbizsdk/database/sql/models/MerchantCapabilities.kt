/*
 * Holds a location's cached payment-gateway capabilities and decides whether Stripe tap to pay can
 * be offered. The string constants name keys matching each field. isExpired checks the inherited
 * timestamp against a seven-minute window. isStripeTapToPayEnabled combines the nullable flags
 * with a feature flag and the OS level.
 */
package com.galrelor.mbbizsdk.database.sql.models

import android.os.Build
import com.galrelor.express.util.featureflags.FeatureFlag
import com.galrelor.express.util.featureflags.isEnabled
import com.galrelor.mbbizsdk.models.soap.DataModel
import java.util.concurrent.TimeUnit

data class MerchantCapabilities(
    val locationId: String,
    val merchantAccountId: String?,
    val gateway: String?,
    val hasCardPresentSupport: Boolean?,
    val merchantEnabled: Boolean?,
    val tapToPayEnabled: Boolean?,
    val stripeGatewayAccountId: String?
): DataModel() {

    companion object {
        const val LOCATION_ID: String = "location_id"
        const val MERCHANT_ACCOUNT_ID: String = "merchant_account_id"
        const val GATEWAY: String = "gateway"
        const val HAS_CARD_PRESENT_SUPPORT: String = "has_card_present_support"
        const val MERCHANT_ENABLED: String = "merchant_enabled"
        const val TAP_TO_PAY_ENABLED: String = "tap_to_pay_enabled"
        const val STRIPE_GATEWAY_ACCOUNT_ID: String = "stripe_gateway_account_id"
        const val EXPIRY_OFFSET = 7L
        const val STRIPE_GATEWAY = "Stripe"
    }

    /**
     * Cached merchant capabilities expire EXPIRY_OFFSET minutes after their timestamp.
     */
    fun isExpired(): Boolean =
        (timestamp + TimeUnit.MINUTES.toMillis(EXPIRY_OFFSET) <
                System.currentTimeMillis())

    /**
     * Every condition must hold. A null flag counts as false, so a record missing any flag never
     * enables tap to pay. The gateway match is case-sensitive, and SDK_INT must exceed Q, so
     * Android 10 itself is excluded.
     */
    fun isStripeTapToPayEnabled(): Boolean =
        gateway?.equals(STRIPE_GATEWAY) == true
                && merchantEnabled == true
                && hasCardPresentSupport == true
                && tapToPayEnabled == true
                && FeatureFlag.TAP_TO_PAY.isEnabled()
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

}
