/*
 * Wraps a String in a distinct type, unboxed where Kotlin allows.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class Action(val value: String)
