/*
 * Distinct type for mobile user id strings, inlined by @JvmInline.
 */
package com.galrelor.push.domain

@JvmInline
value class MobileUserId(val value: String)
