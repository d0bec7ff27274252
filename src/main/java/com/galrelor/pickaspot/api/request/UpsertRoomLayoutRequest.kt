/*
 * Moshi-serialized room layout request: a grid and maximum capacity are required, and the name and
 * group list may be null but have no defaults.
 */
package com.galrelor.pickaspot.api.request

import com.galrelor.pickaspot.api.model.RoomLayoutGrid
import com.galrelor.pickaspot.api.model.RoomLayoutGroup
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpsertRoomLayoutRequest(val roomLayoutGrid: RoomLayoutGrid,
                              val maxCapacity: Int,
                              val roomLayoutName: String?,
                              val groups: List<RoomLayoutGroup>?)
