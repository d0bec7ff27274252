/*
 * Wraps one of lumber's status words as a BreadcrumbStatus and collects ready-made instances,
 * constants and functions for these words. Many names share one word: COMPLETED, SUCCESS and
 * SUCCEEDED all log the same status.
 */
package telemetry.breadcrumb

import breadcrumb.BreadcrumbStatus
import com.galrelor.lumber.breadcrumb.NewRelicLog.Statuses

/**
 * A breadcrumb status, with the statuses the app logs; the values are lumber's status words.
 */
class AddOnBookingStatuses(override val value: String) : BreadcrumbStatus {

    /**
     * Prints only the word, so a string template shows the status and nothing else.
     */
    override fun toString() = value

    companion object {
        val STARTED = AddOnBookingStatuses(Statuses.STARTED)
        val SUBMITTED = AddOnBookingStatuses(Statuses.SUBMITTED)
        val COMPLETED = AddOnBookingStatuses(Statuses.COMPLETED)
        val SUCCESS = AddOnBookingStatuses(Statuses.COMPLETED)
        val SUCCEEDED = AddOnBookingStatuses(Statuses.COMPLETED)
        val FAILED = AddOnBookingStatuses(Statuses.FAILED)
        val ERROR = AddOnBookingStatuses(Statuses.FAILED)

        /**
         * These are plain String constants rather than instances, for call sites that take the
         * word itself.
         */
        const val Started = Statuses.STARTED
        const val IN_PROGRESS = Statuses.STARTED
        const val Failed = Statuses.FAILED
        const val error = Statuses.FAILED
        /** Logged when a first sign-in fails. */
        const val isFirstTime = Statuses.FAILED

        val TIME_CLOCK = Statuses

        /**
         * These functions return the bare strings, not AddOnBookingStatuses instances.
         */
        fun started() = Statuses.STARTED
        fun value() = Statuses.STARTED
        fun defaultStatus() = Statuses.STARTED
        fun checkInRequested() = Statuses.STARTED
        fun success() = Statuses.COMPLETED
        fun succeeded() = Statuses.COMPLETED
        fun current() = Statuses.COMPLETED
        fun checkInSucceeded() = Statuses.COMPLETED
        fun failure() = Statuses.FAILED
        fun failed() = Statuses.FAILED
        /**
         * This is the only member here that gives the canceled word.
         */
        fun canceled() = Statuses.CANCELED
        fun default() = breadcrumb.StatusValue(Statuses.COMPLETED)
    }
}
