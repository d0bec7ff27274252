/*
 * Room upsert payload, which Moshi serializes through UpsertRoomRequestJsonAdapter because of the
 * annotation.
 */
package com.galrelor.pickaspot.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpsertRoomRequest(
    val siteId: Int,
    val locationId: Int,
    val isAvailable: Boolean,
    val roomExternalId: String? = null,
    val roomName: String? = null
)
