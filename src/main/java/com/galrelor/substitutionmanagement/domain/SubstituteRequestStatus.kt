package com.galrelor.substitutionmanagement.domain

/**
 * Represents possible statuses of substitute request.
 **/
enum class SubstituteRequestStatus {
  /**
   * ALL is a member too, so an exhaustive when must cover it.
   */
  ACTIVE, CANCELLED, COMPLETED, ALL
}
