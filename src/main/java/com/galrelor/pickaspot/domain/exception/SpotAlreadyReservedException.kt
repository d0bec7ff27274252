package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if another client holds the spot.
 **/
object SpotAlreadyReservedException : IllegalStateException("Spot is already reserved.")
