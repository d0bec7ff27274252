/*
 * A response body that pairs a Reservation with the ProcessingResult describing the request's
 * outcome.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Reservation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardReservationResponse(
        val reservation: Reservation,
        val responseDetails: ProcessingResult)
