/*
 * Immutable record of one reservation, read from and written to JSON by Moshi; non-null properties
 * must be present, nullable ones may be absent or null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Reservation(
    val reservationId: String,
    val classId: String,
    val classExternalId: String,
    val reservationExternalId: String?,
    val memberExternalId: String,
    val reservationType: ReservationType,
    val reservationDisplayName: String?,
    val spot: ReservationSpot,
    val isConfirmed: Boolean,
    val confirmationDate: String?,
    val expirationDate: String?
)
