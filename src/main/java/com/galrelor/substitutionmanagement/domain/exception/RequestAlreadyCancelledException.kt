package com.galrelor.substitutionmanagement.domain.exception

/**
 * Exception thrown if substitute request is already cancelled.
 **/
object RequestAlreadyCancelledException : RuntimeException(
    "Substitute request is already cancelled."
)
