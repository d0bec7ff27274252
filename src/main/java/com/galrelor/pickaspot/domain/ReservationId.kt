/*
 * Gives reservation identifiers their own inline type, separate from plain strings.
 */
package com.galrelor.pickaspot.domain

@JvmInline
value class ReservationId(val value: String)
