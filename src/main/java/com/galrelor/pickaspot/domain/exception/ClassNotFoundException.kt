package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if the class is not a Pick-a-Spot class or does not exist.
 **/
object ClassNotFoundException : IllegalStateException("Class not found.")
