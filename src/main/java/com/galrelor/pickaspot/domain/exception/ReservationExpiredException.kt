package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the reservation expired before it was confirmed.
 **/
object ReservationExpiredException : IllegalStateException("Reservation has expired.")
