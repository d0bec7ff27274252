/*
 * Typed String wrapper, so mixing it with other wrappers fails compilation.
 */
package com.galrelor.lumber.breadcrumb

@JvmInline
value class BreadcrumbRegion(val value: String)
