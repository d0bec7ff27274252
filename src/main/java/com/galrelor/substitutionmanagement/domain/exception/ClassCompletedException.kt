package com.galrelor.substitutionmanagement.domain.exception

/**
 * Exception thrown if class is completed.
 **/
object ClassCompletedException : IllegalStateException("Class is already completed.")
