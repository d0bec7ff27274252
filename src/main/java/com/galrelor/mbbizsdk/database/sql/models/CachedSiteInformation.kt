/*
 * Stores a cached copy of site details, timestamped through CacheModel, with the optional
 * branding, locale and currency fields nullable.
 */
package com.galrelor.mbbizsdk.database.sql.models

/**
 * Equality, hashing and copy use only these constructor properties, so timestamp is ignored, and a
 * copy gets a fresh timestamp.
 */
data class CachedSiteInformation(
    val studioId: Int,
    val studioName: String,
    val businessUrl: String?,
    val logoUrl: String?,
    val mobileLogoUrl: String?,
    val timeZoneId: String,
    val studioLocale: String?,
    val currencyIsoCode: String?
) : CacheModel() {
    /**
     * One snake_case key string for each constructor property.
     */
    companion object {
        const val STUDIO_ID = "studio_id"
        const val STUDIO_NAME = "studio_name"
        const val BUSINESS_URL = "business_url"
        const val LOGO_URL = "logo_url"
        const val MOBILE_LOGO_URL = "mobile_logo_url"
        const val TIME_ZONE_ID = "time_zone_id"
        const val STUDIO_LOCALE = "studio_locale"
        const val CURRENCY_ISO_CODE = "currency_iso_code"
    }
}
