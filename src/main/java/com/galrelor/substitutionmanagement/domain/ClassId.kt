package com.galrelor.substitutionmanagement.domain

/**
 * Class ID value class
 *
 * @property value Class ID value
 */
@JvmInline
public value class ClassId(public val value: String)
