/*
 * Converts a cached site record back into the REST SiteInformation model.
 */
@file:JvmName("CachedSiteInformationKt")

package com.galrelor.mbbizsdk.database.sql.models

import com.galrelor.mbbizsdk.models.rest.SiteInformation

/**
 * Arguments are positional and must follow SiteInformation's constructor order; the cache
 * timestamp is not carried over.
 */
fun CachedSiteInformation.toRemote() = SiteInformation(
    studioId,
    studioName,
    businessUrl,
    logoUrl,
    mobileLogoUrl,
    timeZoneId,
    studioLocale,
    currencyIsoCode
)
