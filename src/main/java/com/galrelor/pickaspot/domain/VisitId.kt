/*
 * Wraps a visit's string identifier so it isn't mixed with other ids.
 */
package com.galrelor.pickaspot.domain

@JvmInline value class VisitId(val value: String)
