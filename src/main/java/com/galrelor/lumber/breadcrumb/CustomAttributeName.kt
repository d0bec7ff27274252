/*
 * Compile-time distinct String type, represented as a plain String.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class CustomAttributeName(val value: String)
