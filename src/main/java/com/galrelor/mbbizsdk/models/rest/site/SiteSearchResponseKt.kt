/*
 * Maps REST SiteDto values to SOAP Site objects, one by one.
 */
@file:JvmName("SiteSearchResponseKt")

package com.galrelor.mbbizsdk.models.rest.site

import com.galrelor.mbbizsdk.models.soap.Site

fun SiteDto.toSite(): Site {
    val site = Site()
    site.id = id.toString()
    // A null name falls back to the id, so id 42 gives the name "42".
    site.name = name ?: id.toString()
    site.logoURL = logoUrl
    return site
}

fun List<SiteDto>.toSites(): List<Site> {
    return map { it.toSite() }
}
