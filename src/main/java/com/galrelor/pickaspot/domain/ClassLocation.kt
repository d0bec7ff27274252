package com.galrelor.pickaspot.domain

import model.LocationId
import model.SiteId

data class ClassLocation(
    val locationId: LocationId,
    val siteId: SiteId,
)
