package telemetry

import com.galrelor.lumber.breadcrumb.NewRelicLog.Statuses

/** The statuses of a sign-in from the guest screen. */
object GuestToLogin {
    fun started() = Statuses.STARTED
    fun success() = Statuses.COMPLETED
    fun failure() = Statuses.FAILED
}
