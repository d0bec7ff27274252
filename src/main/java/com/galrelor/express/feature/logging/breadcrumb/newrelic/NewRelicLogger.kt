/*
 * Forwards BreadcrumbLog and Session logs to the NewRelic agent. accepts filters the logs first,
 * and log then sends each to a private handler by its type.
 */
package com.galrelor.express.feature.logging.breadcrumb.newrelic

import com.galrelor.express.feature.logging.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.Log
import com.galrelor.lumber.Logger
import com.galrelor.express.feature.logging.session.Session
import com.newrelic.agent.android.NewRelic

class NewRelicLogger internal constructor() : Logger {
    /**
     * Send breadcrumb log to NewRelic. Only the message and non empty attributes are sent.
     */
    private fun breadcrumb(log: BreadcrumbLog) {
        NewRelic.recordBreadcrumb(log.message, log.attributes)
    }

    /**
     * Send session information to NewRelic.
     */
    private fun session(log: Session) {
        val siteId = log.attributes["SiteID"]
        val staffId = log.attributes["StaffID"]

        // A missing attribute is interpolated as the text null, so SiteID "12" without StaffID
        // gives "12:null".
        NewRelic.setUserId("$siteId:$staffId")
    }

    /**
     * A breadcrumb whose attribute map is empty is refused, while a session is always accepted.
     */
    override fun accepts(log: Log): Boolean = (log is BreadcrumbLog && log.attributes.isNotEmpty()) || log is Session

    override fun log(log: Log) {
        if (log is Session) {
            session(log)
        } else if (log is BreadcrumbLog) {
            breadcrumb(log)
        }
    }
}
