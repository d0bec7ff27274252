/*
 * Forwards lumber logs to Firebase Crashlytics: accepts takes only Breadcrumb and Session logs,
 * and log sends each to a private handler by its type. Breadcrumbs become Crashlytics log lines,
 * and error breadcrumbs also record their throwable. Session attributes set the Crashlytics user
 * id and custom keys.
 */
package com.galrelor.express.feature.logging.breadcrumb.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrelor.lumber.breadcrumb.Breadcrumb
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.Log
import com.galrelor.lumber.Logger
import com.galrelor.express.feature.logging.session.Session

class CrashlyticsLogger internal constructor() : Logger {
    /**
     * Fetched once, when the logger is constructed, so Firebase must already be initialized by
     * then.
     */
    private val firebase = FirebaseCrashlytics.getInstance()

    /**
     * Send breadcrumb log to FirebaseCrashlytics. The message is logged and, for errors, the throwable is recorded.
     */
    private fun breadcrumb(breadcrumb: Breadcrumb) {
        if (breadcrumb is BreadcrumbLog) {
            firebase.log(breadcrumb.message)
        } else if (breadcrumb is BreadcrumbError) {
            // A blank message is skipped, so an error that only carries a throwable adds no empty
            // log line.
            if (breadcrumb.message.isNotBlank()) firebase.log(breadcrumb.message)
            breadcrumb.throwable?.let { firebase.recordException(it) }
        }
    }

    /**
     * Send session information to FirebaseCrashlytics. Site and staff ids form the user id when both are present;
     * other values are stored as custom keys.
     */
    private fun session(session: Session) {
        val staffId = session.attributes["StaffID"]
        val siteId = session.attributes["SiteID"]

        // With SiteID "12" and StaffID "7", the user id becomes "12:7". If only one is present,
        // the staff id alone is the user id and the site id goes to a custom key instead.
        if (staffId != null && siteId != null) {
            firebase.setUserId("$siteId:$staffId")
        } else {
            staffId?.let { firebase.setUserId(it) }
            siteId?.let { firebase.setCustomKey(CRASHLYTICS_KEY_SITEID, it) }
        }

        session.attributes["AccessLevel"]
                ?.let { firebase.setCustomKey(CRASHLYTICS_STAFF_ACCESS_LEVEL, it) }
        session.attributes["PricingLevel"]
                ?.let { firebase.setCustomKey(CRASHLYTICS_SITE_LEVEL, it) }
    }

    /**
     * Any other log type is refused here, and log ignores it as well.
     */
    override fun accepts(log: Log): Boolean = log is Breadcrumb || log is Session

    override fun log(log: Log) {
        if (log is Breadcrumb) {
            breadcrumb(log)
        } else if (log is Session) {
            session(log)
        }
    }

    companion object {
        private const val CRASHLYTICS_STAFF_ACCESS_LEVEL = "AccessLevel"
        private const val CRASHLYTICS_SITE_LEVEL = "site_pricing_level"
        private const val CRASHLYTICS_KEY_SITEID = "SiteID"
    }
}
