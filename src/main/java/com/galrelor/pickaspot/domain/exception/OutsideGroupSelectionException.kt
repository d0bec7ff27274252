package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the spot is not in the selected group.
 **/
object OutsideGroupSelectionException : IllegalStateException("Spot is outside the selected group.")
