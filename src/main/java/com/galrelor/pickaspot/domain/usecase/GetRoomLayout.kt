/*
 * Loads a room layout from the repository, finds the client's reservation in it, and returns the
 * layout with a spot chosen by SelectSpot. The reserved spot is used when select yields a layout;
 * otherwise nextAvailableSpot decides.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.service.PickASpotRepository

/**
 * Fetch Room Layout and select the spot the user currently has reserved,
 * or else the next available spot
 */
class GetRoomLayout(
    private val pickASpotRepository: PickASpotRepository,
    private val selectSpot: SelectSpot = SelectSpot(),
) {

    /**
     * Falls back to nextAvailableSpot both when there is no reservation and when select returns
     * null for it.
     */
    private fun chooseSpot(
        roomLayout: RoomLayout,
        reservation: SpotReservation?,
    ): RoomLayout {
        reservation?.let {
            selectSpot.select(roomLayout, reservation)?.let { return it }
        }

        return selectSpot.nextAvailableSpot(roomLayout)
    }

    suspend operator fun invoke(
        classInstanceId: String,
        classLocation: ClassLocation,
        clientId: String? = null,
    ): RoomLayout {
        val roomLayout = pickASpotRepository.getRoomLayout(
            classInstanceId = classInstanceId,
            classLocation = classLocation,
        )

        // A null clientId is passed on as null rather than wrapped in ClientId.
        val reservation = roomLayout.reservationFor(clientId = clientId?.let(::ClientId))

        return chooseSpot(roomLayout, reservation)
    }
}
