package com.galrelor.substitutionmanagement.domain

/**
 * Substitute request ID value class
 *
 * @property value Substitute request ID value
 */
@JvmInline
public value class SubstituteRequestId(public val value: String)
