/*
 * Breadcrumb that holds a message and an attribute map, with the tag defaulting to the class's
 * simple name.
 */
package com.galrelor.express.feature.logging.breadcrumb

import java.util.LinkedHashMap

data class BreadcrumbLog @JvmOverloads constructor(
    val message: String,
    val attributes: Map<String, Any>,
    override val tag: String = BreadcrumbLog::class.java.simpleName
) : Breadcrumb() {
    /**
     * When no attributes are passed, this constructor supplies a new empty LinkedHashMap.
     */
    @JvmOverloads
    constructor(
        message: String,
        tag: String = BreadcrumbLog::class.java.simpleName
    ) : this(message, LinkedHashMap(), tag)
}
