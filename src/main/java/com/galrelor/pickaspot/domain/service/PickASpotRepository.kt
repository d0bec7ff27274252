package com.galrelor.pickaspot.domain.service

import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.IsPickASpotClassResult
import com.galrelor.pickaspot.domain.ReservationId
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.VisitId

/**
 * Rooms, classes and spot reservations of Pick-a-Spot, as the use cases call them.
 */
interface PickASpotRepository {

    suspend fun getRoomLayout(classInstanceId: String, classLocation: ClassLocation): RoomLayout

    suspend fun isPickASpotClass(classInstanceId: String, classLocation: ClassLocation): IsPickASpotClassResult

    suspend fun getClass(classInstanceId: ClassInstanceId, classLocation: ClassLocation): Class

    suspend fun getReservation(reservationId: ReservationId, classLocation: ClassLocation): SpotReservation

    /**
     * The reservation made for a visit, or null when the visit has none.
     */
    suspend fun getReservation(visitId: VisitId, classLocation: ClassLocation): SpotReservation?

    /**
     * The client's reservations in the given classes, keyed by class; classes without one are left out.
     */
    suspend fun getReservations(
        clientId: ClientId,
        classIds: Map<ClassInstanceId, ClassLocation>
    ): Map<ClassInstanceId, SpotReservation>

    suspend fun reserveSpot(
        spotId: SpotId,
        classInstanceId: ClassInstanceId,
        classLocation: ClassLocation,
        customerId: ClientId,
        reservationType: ReservationType = ReservationType.MEMBER,
    ): SpotReservation

    suspend fun updateReservation(
        reservationId: ReservationId,
        spotId: SpotId,
        classLocation: ClassLocation,
        reservationType: ReservationType,
    ): SpotReservation

    suspend fun confirmReservation(
        reservationId: ReservationId,
        visitId: VisitId?,
        location: ClassLocation,
    ): SpotReservation
}
