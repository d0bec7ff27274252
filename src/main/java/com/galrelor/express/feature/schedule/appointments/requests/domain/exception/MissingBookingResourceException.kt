/*
 * A single shared exception instance, for a booking whose resource is missing.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.exception

object MissingBookingResourceException : RuntimeException("Resource for booking is missing")
