/*
 * Inline value class over String; no object allocated when unboxed.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbScreen(val value: String)
