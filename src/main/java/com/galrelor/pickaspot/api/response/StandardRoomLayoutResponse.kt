/*
 * Pairs a RoomLayout with a ProcessingResult, with Moshi generating the adapter from the
 * annotation.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.RoomLayout
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardRoomLayoutResponse(
    val roomLayout: com.galrelor.pickaspot.api.model.RoomLayout,
    val responseDetails: ProcessingResult
)
