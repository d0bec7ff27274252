/*
 * Icon categories. Each constant is matched to the capitalised JSON string in its @Json
 * annotation, so any other string fails to parse.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class IconCategory {
    @Json(name = "Instructor")
    INSTRUCTOR,
    @Json(name = "Equipment")
    EQUIPMENT,
    @Json(name = "RoomObject")
    ROOM_OBJECT,
    @Json(name = "Other")
    OTHER
}
