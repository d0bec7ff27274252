/*
 * Points a client's reservation at the given spot, then confirms it for the visit. With a
 * reservation id, that reservation is always updated. Without one, the room layout is loaded and
 * the client's current reservation there is created, moved or kept. Every path ends in
 * ConfirmReservation with the resulting id, after the reserve or update call has returned. invoke
 * is the same call with no reservation id and the member reservation type.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.service.PickASpotRepository

/**
 * Reserves the spot for the client's visit, or moves the client's reservation to it, and confirms
 * the reservation for the visit.
 */
class ReserveOrUpdateAndConfirmSpot(
    private val repository: PickASpotRepository,
    private val confirmReservation: ConfirmReservation = ConfirmReservation(repository),
) {

    /**
     * Without a [reservationId], the client's reservation (if any) is looked up in the room layout.
     */
    suspend fun reserveOrUpdateAndConfirm(
        classInstanceId: ClassInstanceId,
        location: ClassLocation,
        clientId: ClientId,
        spotId: SpotId,
        visitId: VisitId,
        reservationId: ReservationId? = null,
        reservationType: ReservationType = ReservationType.MEMBER,
    ): SpotReservation {
        val reservation = if (reservationId != null) {
            // The layout is not read in this branch, so the update is sent even if the reservation
            // already points at spotId.
            repository.updateReservation(reservationId, spotId, location, reservationType)
        } else {
            val current = repository.getRoomLayout(classInstanceId.value, location).reservationFor(clientId)
            when {
                current == null -> repository.reserveSpot(spotId, classInstanceId, location, clientId, reservationType)
                // When the client already holds the requested spot, the existing reservation is
                // reused and no write happens before confirming.
                current.spotId != spotId -> repository.updateReservation(current.id, spotId, location, reservationType)
                else -> current
            }
        }
        // Confirmation uses the id of whichever reservation the branch produced, whether it was
        // new, moved or unchanged.
        return confirmReservation(reservation.id, location, visitId)
    }

    suspend operator fun invoke(
        classInstanceId: ClassInstanceId,
        location: ClassLocation,
        clientId: ClientId,
        spotId: SpotId,
        visitId: VisitId,
    ): SpotReservation = reserveOrUpdateAndConfirm(classInstanceId, location, clientId, spotId, visitId)
}
