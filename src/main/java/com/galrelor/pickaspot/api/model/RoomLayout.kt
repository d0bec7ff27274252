package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

// Model for a room layout
@JsonClass(generateAdapter = true)
data class RoomLayout(
    val roomLayoutId: String,
    val roomLayoutName: String?,
    val roomLayoutDescription: String?,
    val maxCapacity: Int,
    val groups: List<RoomLayoutGroup>?,
    val roomLayoutGrid: RoomLayoutGrid
)
