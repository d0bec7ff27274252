/*
 * Gives room layout identifiers their own inline type, separate from plain strings.
 */
package com.galrelor.pickaspot.domain

@JvmInline
value class RoomLayoutId(val value: String)
