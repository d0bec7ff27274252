/*
 * Makes sure the client holds a reservation on the given spot, choosing between three outcomes
 * from the layout's existing reservation for that client. With no reservation a new one is made
 * through reserveSpot. With one on a different spot it is moved through updateReservation. With
 * one already on this spot it is returned without any repository call.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.service.PickASpotRepository

class ReserveOrUpdateSpot(
    val pickASpotRepository: PickASpotRepository,
) {

    suspend operator fun invoke(
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String,
        spot: Spot,
        roomLayout: RoomLayout? = null,
        reservationType: ReservationType = ReservationType.MEMBER,
    ): SpotReservation {
        // A caller-supplied layout is used as is, and the layout is fetched only when that
        // argument is null.
        val fetchedRoomLayout = roomLayout
            ?: pickASpotRepository.getRoomLayout(classInstanceId, classLocation)

        return fetchedRoomLayout.reservationFor(ClientId(clientId))?.let {
            if (it.spotId != spot.id) {
                pickASpotRepository.updateReservation(
                    reservationId = it.id,
                    spotId = spot.id,
                    classLocation = classLocation,
                    reservationType = reservationType,
                )
            } else {
                it
            }
        }
            ?: pickASpotRepository.reserveSpot(
                spotId = spot.id,
                classInstanceId = ClassInstanceId(classInstanceId),
                classLocation = classLocation,
                customerId = ClientId(clientId),
                reservationType = reservationType,
            )
    }
}
