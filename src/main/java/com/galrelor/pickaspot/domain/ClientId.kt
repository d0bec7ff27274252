/*
 * Distinct String-backed type for client IDs, usually kept unboxed at runtime.
 */
package com.galrelor.pickaspot.domain

@JvmInline
public value class ClientId(
    public val value: String,
)
