/*
 * Offers three repository lookups for reservations: by reservation id, by visit id, or in bulk for
 * one client across several classes, each lookup paired with a class location.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId
import com.galrelor.pickaspot.domain.service.PickASpotRepository

class GetReservation(
    private val repository: PickASpotRepository
) {
    suspend operator fun invoke(
        reservationId: ReservationId,
        classLocation: ClassLocation
    ): SpotReservation = repository
        .getReservation(reservationId, classLocation)

    /**
     * Results are keyed by class instance id, the same key type as the input map.
     */
    suspend operator fun invoke(
        clientId: ClientId,
        classIds: Map<ClassInstanceId, ClassLocation>
    ): Map<ClassInstanceId, SpotReservation> = repository.
        getReservations(clientId, classIds)

    /**
     * The result is nullable here, unlike the lookup by reservation id.
     */
    suspend operator fun invoke(visitId: VisitId, classLocation: ClassLocation): SpotReservation? =
        repository.getReservation(visitId, classLocation)
}
