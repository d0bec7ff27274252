/*
 * Converts API reservation models into domain SpotReservation values, with the list mapper
 * applying the single-item mapper to each element.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.Reservation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId

import java.time.Instant

/**
 * A null reservationExternalId or expirationDate maps to null, while a present expirationDate must
 * be ISO-8601 text or Instant.parse throws.
 */
internal fun Reservation.toDomain(): SpotReservation = SpotReservation(
    id = ReservationId(reservationId),
    spotId = SpotId(spot.spotNumber.toString()),
    clientId = ClientId(memberExternalId),
    visitId = reservationExternalId?.let(::VisitId),
    status = if (isConfirmed) {
        SpotReservation.Status.CONFIRMED
    } else {
        // Any reservation that is not confirmed is treated as RESERVED.
        SpotReservation.Status.RESERVED
    },
    groupName = spot.groupName,
    iconUrl = spot.iconSourceFile,
    expirationTime = expirationDate?.let(Instant::parse),
    reservationType = reservationType.toDomain()
)

/**
 * Order is kept, and an empty list yields an empty list.
 */
internal fun List<Reservation>.toDomain(): List<SpotReservation> {
    return map { it.toDomain() }
}
