package com.galrelor.pickaspot.domain

import model.ClientId
import model.Coordinate
import model.Icon
import model.SpotId

data class Spot(
    val id: SpotId,
    val number: Int,
    val alias: String?,
    val availability: Availability,
    val coordinate: Coordinate,
    val icon: Icon?,
) {

    /**
     * The only unavailable state is Reserved, so each unavailable spot carries a reservation.
     */
    sealed class Availability {

        object Available : Availability()

        sealed class Unavailable : Availability() {
            class Reserved(
                val reservation: SpotReservation,
            ) : Unavailable()
        }
    }

    fun getReservation(): SpotReservation? = (availability as? Availability.Unavailable.Reserved)?.reservation

    /**
     * Available is a singleton object, so equality here works as an identity check.
     */
    fun isAvailable() = availability == Availability.Available
    fun isReserved() = availability is Availability.Unavailable.Reserved
    /**
     * A null clientId also matches a spot with no reservation, because null == null gives true.
     */
    fun isReservedBy(clientId: ClientId?) = getReservation()?.clientId == clientId
}
