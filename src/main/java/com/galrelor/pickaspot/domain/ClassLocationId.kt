/*
 * Gives location IDs a distinct String-backed type, stored unboxed where possible.
 */
package com.galrelor.pickaspot.domain

@JvmInline
public value class ClassLocationId(
    public val value: String
)
