/*
 * Breadcrumb log entry holding a message, an attribute map and a tag; the secondary constructor
 * supplies an empty, insertion-ordered attribute map.
 */
package com.galrelor.lumber.breadcrumb

data class BreadcrumbLog @JvmOverloads constructor(
    val message: String,
    val attributes: Map<String, Any?>,
    override val tag: String = BreadcrumbLog::class.java.simpleName
) : Breadcrumb() {

    @JvmOverloads
    constructor(message: String, tag: String = BreadcrumbLog::class.java.simpleName) :
        this(message, LinkedHashMap<String, Any?>(), tag)
}
