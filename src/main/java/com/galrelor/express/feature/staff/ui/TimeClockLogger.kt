package com.galrelor.express.feature.staff.ui

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.requireEventValue
import telemetry.requireStatusValue
import telemetry.requireTagValue

object TimeClockLogger {
    /**
     * BREADCRUMB_NAME is the event value for all three logs. LOG_FEATURE is the status for clicks
     * but the tag for feature and error logs.
     */
    const val BREADCRUMB_NAME = "Time Clock"
    const val LOG_FEATURE = "time-clock"
    const val ACTION_CLOCK_IN = "clock-in"
    const val ACTION_CLOCK_OUT = "clock-out"

    /**
     * Log user interactions (region tap/selection) in Time Clock flow.
     */
    fun logTimeClockClick(region: String) {
        // Every click is recorded as a click action; only region varies between calls.
        Lumber.instance.log(
            BreadcrumbFactory.interactionBreadcrumb(
                requireEventValue(BREADCRUMB_NAME),
                BreadcrumbType.INTERACTION,
                region,
                FormAnalyticsAction.instance.click(),
                requireStatusValue(LOG_FEATURE)
            )
        )
    }

    /**
     * Log feature usage for Time Clock in/out flow
     *
     * @param action The action being performed (e.g. ACTION_CLOCK_IN or ACTION_CLOCK_OUT)
     * @param status Status representing the current state of the action
     * @param region The screen/region where the action is being triggered
     */
    fun logTimeClockInOut(
        status: String,
        action: String,
        region: String
    ) {
        // The signature takes status before action, while the KDoc and this call list action
        // first. Use named arguments to avoid swapping them.
        Lumber.instance.log(
            BreadcrumbFactory.featureBreadcrumb(
                requireEventValue(BREADCRUMB_NAME),
                BreadcrumbType.FEATURE,
                region,
                requireTagValue(LOG_FEATURE),
                action,
                status
            )
        )
    }

    /**
     * Log errors related to Time Clock flow
     */
    fun logTimeClockInvalidScopeError(region: String) {
        // The message is always "Invalid scope"; only region tells these errors apart.
        val errorDetails = mutableMapOf<BreadcrumbKey.ErrorMessageKey, String>().apply {
            put(BreadcrumbKey.ErrorMessageKey.instance, "Invalid scope")
        }
        Lumber.instance.log(
            BreadcrumbFactory.errorBreadcrumb(
                requireEventValue(BREADCRUMB_NAME),
                BreadcrumbType.ERROR,
                region,
                requireTagValue(LOG_FEATURE),
                errorDetails
            )
        )
    }

}
