/*
 * Breadcrumb that holds a throwable, which may be null, and @JvmOverloads lets Java callers omit
 * message and tag.
 */
package com.galrelor.express.feature.logging.breadcrumb

data class BreadcrumbError @JvmOverloads constructor(
    val throwable: Throwable?,
    val message: String = "",
    override val tag: String = BreadcrumbError::class.java.simpleName
) : Breadcrumb()
