package com.galrelor.substitutionmanagement.domain

/**
 * Instructor ID value class
 *
 * @property value Instructor ID value
 */
@JvmInline
public value class InstructorId(public val value: String)
