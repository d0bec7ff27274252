package com.galrelor.substitutionmanagement.domain

/**
 * Site ID value class
 *
 * @property value Site ID value
 */
@JvmInline
public value class SiteId(public val value: String)
