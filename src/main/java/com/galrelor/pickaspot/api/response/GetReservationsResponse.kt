/*
 * Pairs a list of reservations with a ProcessingResult for Moshi's generated adapter.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Reservation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReservationsResponse(
    val reservations: List<Reservation>,
    val responseDetails: ProcessingResult
)
