/*
 * Holds a studio's site details, and every field is nullable. As a data class, it compares by
 * value.
 */
package com.galrelor.mbbizsdk.models.rest

data class SiteInformation(
    val StudioId: Int?,
    val StudioName: String?,
    val BusinessUrl: String?,
    val LogoUrl: String?,
    val MobileLogoUrl: String?,
    val TimeZoneId: String?,
    val StudioLocale: String?,
    val CurrencyIsoCode: String?
)
