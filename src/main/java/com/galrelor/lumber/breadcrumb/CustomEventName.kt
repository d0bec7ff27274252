/*
 * Gives event names a distinct type that is usually just a plain String at runtime.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class CustomEventName(val value: String)
