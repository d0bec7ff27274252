/*
 * Converts site information into its cached form, which needs the studio id, name and time zone.
 */
@file:JvmName("SiteInformationKt")

package com.galrelor.mbbizsdk.models.rest

import com.galrelor.mbbizsdk.database.sql.models.CachedSiteInformation

/**
 * Returns null if StudioId, StudioName or TimeZoneId is null. The other fields pass through
 * unchanged, nulls included.
 */
fun SiteInformation.toCache(): CachedSiteInformation? =
    StudioId?.let { studioId ->
        StudioName?.let { studioName ->
            TimeZoneId?.let { timeZoneId ->
                CachedSiteInformation(
                    studioId,
                    studioName,
                    BusinessUrl,
                    LogoUrl,
                    MobileLogoUrl,
                    timeZoneId,
                    StudioLocale,
                    CurrencyIsoCode
                )
            }
        }
    }
