package com.galrelor.substitutionmanagement.domain.exception

/**
 * Exception thrown if substitute request already has approved substitute offer.
 **/
object RequestAlreadyApprovedException : RuntimeException(
  "Substitute request already has approved substitute offer."
)
