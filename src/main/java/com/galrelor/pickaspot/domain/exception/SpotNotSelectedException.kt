package com.galrelor.pickaspot.domain.exception

/**
 * Exception thrown if an action needs a selected spot and there is none.
 **/
object SpotNotSelectedException : IllegalStateException("No spot is selected.")
