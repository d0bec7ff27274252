package com.galrelor.substitutionmanagement.domain.exception

/**
 * Exception thrown if substitute request already exists.
 **/
object RequestAlreadyExistsException : RuntimeException(
    "Substitute request already exists for given input."
)
