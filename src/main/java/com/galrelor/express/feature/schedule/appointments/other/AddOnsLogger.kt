/*
 * Sends telemetry breadcrumbs for the appointment add-ons screen through the shared Lumber logger.
 * Two methods record interaction and data-load events under one fixed event name with the add-on
 * count attached. The booking method builds an action breadcrumb whose name and action depend on
 * whether the booking is new or an edit, and sends it through the New Relic and Pendo helper.
 */
package com.galrelor.express.feature.schedule.appointments.other

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.createActionBreadcrumb
import telemetry.createBreadcrumb
import telemetry.requireEventValue
import telemetry.requireRegionValue
import telemetry.requireScreenValue
import telemetry.requireStatusValue
import telemetry.requireTagValue

object AddOnsLogger {

    const val LOG_SCREEN = "Add-ons"
    const val BREADCRUMB_NAME = "Appointment Add-ons"

    /**
     * Records a tap as an INTERACTION breadcrumb, with the count stored under BreadcrumbKey.Count.
     */
    @JvmStatic
    fun logAddOnClicked(region: String, count: Int) {
        Lumber.instance.log(
            createBreadcrumb(
                name = requireEventValue(BREADCRUMB_NAME),
                breadcrumbType = BreadcrumbType.INTERACTION,
                screenName= requireScreenValue(region),
                regionName = requireRegionValue(LOG_SCREEN),
                optionalParams = mutableMapOf<BreadcrumbKey, Any>().apply {
                    put(BreadcrumbKey.Count, count)
                }
            )
        )
    }

    /**
     * Builds the same payload as logAddOnClicked but typed DATA_LOAD, for reporting how many
     * add-ons a load returned.
     */
    @JvmStatic
    fun logAddOnLoaded(region: String, count: Int) {
        Lumber.instance.log(
            createBreadcrumb(
                name = requireEventValue(BREADCRUMB_NAME),
                breadcrumbType = BreadcrumbType.DATA_LOAD,
                screenName= requireScreenValue(region),
                regionName = requireRegionValue(LOG_SCREEN),
                optionalParams = mutableMapOf<BreadcrumbKey, Any>().apply {
                    put(BreadcrumbKey.Count, count)
                }
            )
        )
    }

    fun logAddonBooking(
        isEdit: Boolean,
        status: String,
        count: Int,
        appointmentId: String? = null
    ) {
        // isEdit picks both the event name, "Edit Add-ons" versus "Book Add-ons", and the edit or
        // book form action below; the status string is passed through requireStatusValue
        // unchanged.
        val screen = if (isEdit) "Edit" else "Book"

        Lumber.instance.logNewRelicPendo(
            createActionBreadcrumb(
                name = requireEventValue("$screen Add-ons"),
                breadcrumbType = BreadcrumbType.FEATURE,
                screenName = null,
                tag = requireTagValue("addons-booking"),
                action = if (isEdit) {
                    FormAnalyticsAction.edit()
                } else {
                    FormAnalyticsAction.book()
                },
                status = requireStatusValue(status),
                optionalParams = mutableMapOf<BreadcrumbKey, Any>().apply {
                    // A missing appointment id is sent as "0", so the AppointmentId key is always
                    // present alongside the count.
                    put(BreadcrumbKey.AppointmentId, appointmentId ?: "0")
                    put(BreadcrumbKey.Count, count)
                }
            )
        )
    }
}
