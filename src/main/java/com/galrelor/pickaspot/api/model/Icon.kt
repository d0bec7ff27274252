/*
 * Icon as read from JSON; only siteId, locationId and iconName may be null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Icon(
    val iconId: String,
    val siteId: Int?,
    val locationId: Int?,
    val iconName: String?,
    val sourceFile: String,
    val iconCategory: IconCategory
)
