/*
 * Lists the kinds of content a grid cell can hold, and maps each constant to the capitalized name
 * used for it in JSON.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RoomLayoutGridCellContent {
    @Json(name = "Instructor") INSTRUCTOR,
    @Json(name = "Spot") SPOT,
    @Json(name = "Empty") EMPTY,
    @Json(name = "Other") OTHER
}
