package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the reservation was confirmed before.
 **/
object ReservationAlreadyConfirmedException : IllegalStateException("Reservation has already been confirmed.")
