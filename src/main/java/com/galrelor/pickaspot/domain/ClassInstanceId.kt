/*
 * Wraps a String in its own type, usually stored unboxed at runtime.
 */
package com.galrelor.pickaspot.domain

@JvmInline
public value class ClassInstanceId(
    public val value: String
)
