/*
 * Describes a room: ids, optional name, site and location numbers, availability and layouts, with
 * a Moshi-generated adapter.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Room(
    val roomId: String,
    val roomExternalId: String?,
    val roomName: String?,
    val siteId: Int,
    val locationId: Int,
    val isAvailable: Boolean,
    val roomLayouts: List<RoomLayout>
)
