/*
 * Inline wrapper giving a String its own compile-time type.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbFeature(val value: String)
