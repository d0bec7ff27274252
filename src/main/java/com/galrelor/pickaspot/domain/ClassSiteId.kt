/*
 * Wraps a String as its own site ID type; inline, so cheap.
 */
package com.galrelor.pickaspot.domain

@JvmInline
public value class ClassSiteId(
    public val value: String,
)
