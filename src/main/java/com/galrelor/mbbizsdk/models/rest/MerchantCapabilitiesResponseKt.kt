/*
 * Converts a merchant capabilities response into the database model, tagged with a location id the
 * caller supplies.
 */
@file:JvmName("MerchantCapabilitiesResponseKt")

package com.galrelor.mbbizsdk.models.rest

import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities

/**
 * Fields copy across unchanged, nulls included; only MobileTapToPayEnabled changes name beyond
 * casing, to tapToPayEnabled.
 */
fun MerchantCapabilitiesResponse.toDbModel(locationId: String): MerchantCapabilities {
    return MerchantCapabilities(
        locationId = locationId,
        merchantAccountId = this.MerchantAccountId,
        gateway = this.Gateway,
        hasCardPresentSupport = this.HasCardPresentSupport,
        merchantEnabled = this.MerchantEnabled,
        tapToPayEnabled = this.MobileTapToPayEnabled,
        stripeGatewayAccountId = this.StripeGatewayAccountId,
    )
}
