package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the room layout has no spot with the given id.
 **/
object SpotNotFoundException : IllegalArgumentException("Spot not found.")
