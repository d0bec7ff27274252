/*
 * Single-String wrapper whose equality is that of its value.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbType(val value: String)
