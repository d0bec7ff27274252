/*
 * Wraps a group ID String in its own inline type.
 */
package com.galrelor.pickaspot.domain

@JvmInline
public value class GroupId(
    public val value: String,
)
