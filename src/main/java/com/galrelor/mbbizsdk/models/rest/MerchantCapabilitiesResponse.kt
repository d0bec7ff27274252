package com.galrelor.mbbizsdk.models.rest

/**
 * @property MerchantAccountId Get the Merchant Account ID.
 * @property Gateway Get the gateway.
 * @property HasCardPresentSupport Check if the merchant has card present support.
 * @property MerchantEnabled Check if the merchant is enabled.
 * @property MobileTapToPayEnabled Check if mobile tap to pay is enabled.
 * @property StripeGatewayAccountId Get the Stripe gateway account ID.
 */
data class MerchantCapabilitiesResponse(
    val MerchantAccountId: String?,
    val Gateway: String?,
    val HasCardPresentSupport: Boolean?,
    val MerchantEnabled: Boolean?,
    val MobileTapToPayEnabled: Boolean?,
    val StripeGatewayAccountId: String?,
)
