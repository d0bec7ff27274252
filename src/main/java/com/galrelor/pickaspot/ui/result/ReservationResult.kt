/*
 * Models how a reservation attempt ended: reserved at a spot, full, or cancelled.
 */
package com.galrelor.pickaspot.ui.result

sealed class ReservationResult {
    data class Reserved(val reservationId: String, val spotId: String) : ReservationResult()
    object Full : ReservationResult()
    object Cancelled : ReservationResult()
}
