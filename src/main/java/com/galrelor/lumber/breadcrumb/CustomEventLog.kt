/*
 * Custom event Log: type, nullable name, attributes; tag defaults to the class name.
 */
package com.galrelor.lumber.breadcrumb

data class CustomEventLog
@JvmOverloads constructor(
    val type: String,
    val name: String?,
    val attributes: Map<String, Any?>,
    override val tag: String = CustomEventLog::class.java.simpleName
) : CustomEvent() {

    // Message becomes name; attributes start as an empty LinkedHashMap.
    @JvmOverloads
    constructor(
        type: String,
        message: String?,
        tag: String = CustomEventLog::class.java.simpleName
    ) : this(type, message, LinkedHashMap(), tag)
}
