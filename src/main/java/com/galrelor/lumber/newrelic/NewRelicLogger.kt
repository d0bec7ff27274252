/*
 * Sends breadcrumb and custom-event logs to the New Relic agent and ignores every other log type.
 * accepts takes only those two types, and only when their attributes are non-empty; log then
 * dispatches on the type to the matching private recorder.
 */
package com.galrelor.lumber.newrelic

import com.galrelor.lumber.Log
import com.galrelor.lumber.Logger
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.CustomEventLog
import com.newrelic.agent.android.NewRelic

class NewRelicLogger() : Logger {

    private fun logBreadcrumb(log: BreadcrumbLog) {
        NewRelic.recordBreadcrumb(log.message, log.attributes)
    }

    private fun logCustomEvent(log: CustomEventLog) {
        // A null name selects the recordCustomEvent overload without a name, so the event is
        // recorded by type and attributes only.
        if (log.name == null) {
            NewRelic.recordCustomEvent(log.type, log.attributes)
        } else {
            NewRelic.recordCustomEvent(log.type, log.name, log.attributes)
        }
    }

    override fun accepts(log: Log): Boolean {
        // A log with empty attributes is refused even if its type is supported.
        return when (log) {
            is BreadcrumbLog -> log.attributes.isNotEmpty()
            is CustomEventLog -> log.attributes.isNotEmpty()
            else -> false
        }
    }

    override fun log(log: Log) {
        when (log) {
            is BreadcrumbLog ->
                logBreadcrumb(log)
            is CustomEventLog ->
                logCustomEvent(log)
        }
    }
}
