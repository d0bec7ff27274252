/*
 * Type-safe wrapper for a device token string, inlined where possible.
 */
package com.galrelor.push.domain

@JvmInline
value class DeviceToken(val value: String)
