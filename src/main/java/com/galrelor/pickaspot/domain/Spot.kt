/*
 * Models one spot with its number, optional alias, position, optional icon and availability state.
 * A spot is either available or in one of three unavailable states, and only the reserved state
 * carries a reservation. The derived properties read that state so callers need not check types
 * themselves.
 */
package com.galrelor.pickaspot.domain


data class Spot(
    val id: SpotId,
    val number: Int,
    val alias: String?,
    val availability: Availability,
    val coordinate: Coordinate,
    val icon: Icon?,
) {

    sealed class Availability {

        object Available : Availability()

        sealed class Unavailable : Availability() {
            class Reserved(
                val reservation: SpotReservation,
            ) : Unavailable()

            object Disabled : Unavailable()

            object OutsideGroupSelection : Unavailable()
        }
    }

    /**
     * Non-null only in the Reserved state; every other state gives null.
     */
    val reservation: SpotReservation? get() = (availability as? Availability.Unavailable.Reserved)?.reservation

    val isAvailable get() = availability == Availability.Available
    /**
     * Reserved is a class with distinct instances, so it needs an is check, while the object
     * states compare by equality.
     */
    val isReserved get() = availability is Availability.Unavailable.Reserved
    val isOutsideGroupSelection get() = availability == Availability.Unavailable.OutsideGroupSelection
    /**
     * A null clientId returns true for any unreserved spot, since both sides are then null.
     */
    fun isReservedBy(clientId: ClientId?) = reservation?.clientId == clientId
}
