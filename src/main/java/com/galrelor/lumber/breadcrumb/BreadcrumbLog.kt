package com.galrelor.lumber.breadcrumb

import telemetry.breadcrumb.BreadcrumbBase

data class BreadcrumbLog @JvmOverloads constructor(
    val message: String,
    val attributes: Map<*, *>,
    override val tag: String = BreadcrumbLog::class.java.simpleName
) : BreadcrumbBase() {

    /**
     * For entries without attributes; each instance gets its own new, empty LinkedHashMap rather
     * than a shared one.
     */
    @JvmOverloads
    constructor(message: String, tag: String = BreadcrumbLog::class.java.simpleName) :
        this(message, LinkedHashMap<Any?, Any?>(), tag)
}
