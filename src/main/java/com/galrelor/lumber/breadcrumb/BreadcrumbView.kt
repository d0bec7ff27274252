/*
 * Wraps one String; @JvmInline keeps it unboxed in most uses.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbView(val value: String)
