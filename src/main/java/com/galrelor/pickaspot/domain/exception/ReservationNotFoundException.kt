package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if no reservation has the given id.
 **/
object ReservationNotFoundException : IllegalStateException("Reservation not found.")
