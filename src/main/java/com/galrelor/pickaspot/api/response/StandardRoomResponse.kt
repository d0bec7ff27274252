package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Room
import com.squareup.moshi.JsonClass

/**
 * API response holding a [Room] and the details of how the request was processed.
 */
@JsonClass(generateAdapter = true)
public data class StandardRoomResponse(
    val room: Room,
    val responseDetails: ProcessingResult,
)
