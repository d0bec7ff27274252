package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the room must be filled group by group and the spot's group is not the next one.
 **/
object GroupRestrictionViolationException : IllegalStateException("Spot violates the group restriction.")
