/*
 * Nullable throwable plus message; tag defaults to "BreadcrumbError", with Java overloads.
 */
package com.galrelor.lumber.breadcrumb

data class BreadcrumbError
@JvmOverloads constructor(
    val throwable: Throwable?,
    val message: String = "",
    override val tag: String = BreadcrumbError::class.java.simpleName
) : Breadcrumb()
