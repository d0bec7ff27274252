/*
 * Confirms a spot reservation by fetching it from the repository and, only if its status is
 * RESERVED, asking the repository to confirm it; any other status returns the fetched reservation
 * unchanged. The second entry point checks expiry first: if the expiration time has passed, a
 * fresh reserveSpot call for the given spot, class, location and client replaces it before
 * confirming. Both paths end in the same private extension.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.service.PickASpotRepository
import java.time.Instant

class ConfirmReservation(
    private val repository: PickASpotRepository
) {

    suspend operator fun invoke(
        reservationId: ReservationId,
        location: ClassLocation,
        visitId: VisitId? = null
    ): SpotReservation =
        repository
            .getReservation(reservationId, location)
            .confirmReservation(location, visitId)

    /**
     * A null expirationTime counts as not expired, so the fetched reservation is kept.
     */
    suspend operator fun invoke(
        reservationId: ReservationId,
        spotId: SpotId,
        classId: ClassInstanceId,
        location: ClassLocation,
        clientId: ClientId,
        visitId: VisitId? = null
    ): SpotReservation = repository
        .getReservation(reservationId, location)
        .run { if (expirationTime?.isBefore(Instant.now()) == true) repository.reserveSpot(spotId, classId, location, clientId) else this }
        .confirmReservation(location, visitId)

    // The visit id is only sent when it differs from the one already on the reservation.
    private suspend fun SpotReservation.confirmReservation(location: ClassLocation, visitId: VisitId?) =
        if (status == SpotReservation.Status.RESERVED)
            /**
             * The repository's confirmed reservation becomes the use case's result.
             */
            repository.confirmReservation(
                reservationId = id,
                visitId = visitId.takeIf { this.visitId != it },
                location = location
            )
        else
            this
}
