/*
 * Class record from the API with room layout, spots and reservations; only classId must be
 * non-null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Class(
    val classId: String,
    val siteId: Int?,
    val locationId: Int?,
    val classExternalId: String?,
    val roomId: String?,
    val roomLayout: RoomLayout?,
    val spots: ClassSpots?,
    val reservations: List<Reservation>?,
)
