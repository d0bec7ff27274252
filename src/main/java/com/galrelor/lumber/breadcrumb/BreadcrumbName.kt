/*
 * Distinct String type; compiles to the bare String where possible.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbName(val value: String)
