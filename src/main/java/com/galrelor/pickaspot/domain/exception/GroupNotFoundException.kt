package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the room layout has no such group.
 **/
object GroupNotFoundException : IllegalArgumentException("Group not found.")
