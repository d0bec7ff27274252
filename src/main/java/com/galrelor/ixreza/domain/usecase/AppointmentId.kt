/*
 * Gives appointment id strings their own type, inlined on the JVM.
 */
package com.galrelor.ixreza.domain.usecase

@JvmInline
value class AppointmentId(val value: String)
