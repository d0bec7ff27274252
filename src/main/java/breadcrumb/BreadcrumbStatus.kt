package breadcrumb

import com.galrelor.lumber.breadcrumb.NewRelicLog.Statuses
import telemetry.breadcrumb.AddOnBookingStatuses

/** A breadcrumb status; value is the word written to the breadcrumb. */
interface BreadcrumbStatus {
    val value: String

    companion object {
        val DEFAULT: BreadcrumbStatus = AddOnBookingStatuses.STARTED
        val Requested: BreadcrumbStatus = AddOnBookingStatuses.STARTED
        val Completed: BreadcrumbStatus = AddOnBookingStatuses.COMPLETED
        val Failed: BreadcrumbStatus = AddOnBookingStatuses(Statuses.FAILED)
    }
}
