package com.galrelor.express.feature.appointments.api

/**
 * Being a compile-time constant, it can be used in when branches and annotations.
 */
const val SystemTimeoutException = "System.TimeoutException"
