/*
 * Holds no state and acts only as a namespace. It groups the breadcrumb types and the status and
 * action strings that callers pass to the NewRelicLog builder functions.
 */
package com.galrelor.express.feature.logging.breadcrumb.newrelic

class NewRelicLog {
    /**
     * The raw value is what gets stored under the breadcrumbType attribute.
     */
    enum class BreadcrumbType(val raw: String) {
        FEATURE("feature"),
        INTERACTION("interaction"),
        SCREEN_VIEW("screenView"),
        METRIC("metric"),
        NETWORK_REQUEST("network-request")
    }

    object Status {
        const val STARTED = "started"
        const val COMPLETED = "completed"
        const val FAILED = "failed"
    }

    object Action {
        const val ADD = "add"
        const val EDIT = "edit"
        const val ADD_CLIENT = "add-client"
        const val DELETE = "delete"
        const val SELECT = "select"
        const val CHECK_IN = "checkin"
        const val REMOVE = "remove"
        const val CANCEL = "cancel"
    }
}
