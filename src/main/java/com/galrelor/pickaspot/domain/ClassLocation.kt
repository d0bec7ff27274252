/*
 * Pairs a location identifier with the identifier of its site.
 */
package com.galrelor.pickaspot.domain


data class ClassLocation(
    val locationId: ClassLocationId,
    val siteId: ClassSiteId,
)
