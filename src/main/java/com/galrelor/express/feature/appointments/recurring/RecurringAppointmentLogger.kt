/*
 * Records breadcrumbs through Lumber for booking recurring appointments, validating them, viewing
 * the edit-recurrence screen and viewing recurrence conflicts. Booking and validation share one
 * private builder and differ only in the action string. The two screen-view methods each build
 * their own breadcrumb, with fixed event, screen and region values. The class holds no state
 * beyond constant strings.
 */
package com.galrelor.express.feature.appointments.recurring

import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import breadcrumb.BreadcrumbStatus
import breadcrumb.requireEventValue
import breadcrumb.requireRegionValue
import breadcrumb.requireScreenValue
import breadcrumb.requireTagValue
import breadcrumb.requireValue
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog
import javax.inject.Inject

class RecurringAppointmentLogger @Inject constructor() {

    /**
     * Fixed names used by every breadcrumb; each passes through a require helper before it reaches
     * the factory.
     */
    private val BREADCRUMB_NAME = "Book recurring appointment"
    private val CONFLICT_BREADCRUMB_NAME = "Recurring appointment conflict"
    private val EDIT_RECURRENCE_BREADCRUMB_NAME = "Edit recurrence"
    private val CONFLICT_SCREEN = "recurring-conflict"
    private val EDIT_RECURRENCE_SCREEN = "edit-recurrence"
    private val REGION = "appointment-booking"
    private val BOOK_RECURRING_FEATURE = "recurring-appointment-booking"

    fun logBookRecurring(
        status: BreadcrumbStatus = BreadcrumbStatus.DEFAULT,
        attributes: Map<BreadcrumbKey, String>? = null,
        errorCode: String? = null,
        errorMessage: String? = null,
    ) {
        // The action "book" separates this breadcrumb from the validation one, which uses the same
        // name, screen and feature tag.
        logBookRecurringInternal(
            "book",
            status,
            attributes,
            errorCode,
            errorMessage
        )
    }

    private fun logBookRecurringInternal(
        action: String,
        status: BreadcrumbStatus = BreadcrumbStatus.DEFAULT,
        attributes: Map<BreadcrumbKey, String>? = null,
        errorCode: String? = null,
        errorMessage: String? = null,
    ) {
        Lumber.log(
            BreadcrumbFactory.create(
                name = requireEventValue(BREADCRUMB_NAME),
                type = NewRelicLog.BreadcrumbType.FEATURE,
                screen = requireScreenValue(REGION),
                feature = requireTagValue(BOOK_RECURRING_FEATURE),
                action = requireValue(action),
                status = status,
                attributes = mutableMapOf<BreadcrumbKey, String>().apply {
                    // Null error values add no key at all, so a plain success breadcrumb carries
                    // only the caller's attributes.
                    errorCode?.let { this[BreadcrumbKey.ErrorCodeKey] = it }
                    errorMessage?.let { this[BreadcrumbKey.ErrorMessageKey] = it }
                    attributes?.let {
                        putAll(it)
                    }
                }
            )
        )
    }

    fun logEditRecurrenceView() {
        Lumber.log(
            BreadcrumbFactory.createScreenView(
                name = requireEventValue(EDIT_RECURRENCE_BREADCRUMB_NAME),
                type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
                screen = requireScreenValue(REGION),
                region = requireRegionValue(EDIT_RECURRENCE_SCREEN)
            )
        )
    }

    fun logRecurringAppointmentConflictView(
        noOfConflicts: Int,
        noOfAvailabilities: Int
    ) {
        Lumber.log(
            BreadcrumbFactory.createConflictView(
                name = requireEventValue(CONFLICT_BREADCRUMB_NAME),
                type = NewRelicLog.BreadcrumbType.SCREEN_VIEW,
                screen = requireScreenValue(REGION),
                region = requireRegionValue(CONFLICT_SCREEN),
                attributes = mutableMapOf<BreadcrumbKey, Any>(
                    BreadcrumbKey.CountKey to noOfConflicts,
                    BreadcrumbKey.CustomKey("availabilityCount") to noOfAvailabilities
                )
            )
        )
    }

    fun logValidateRecurring(
        status: BreadcrumbStatus = BreadcrumbStatus.DEFAULT,
        attributes: Map<BreadcrumbKey, String>? = null,
        errorCode: String? = null,
        errorMessage: String? = null,
    ) {
        // Same breadcrumb as booking, but with the action "validate".
        logBookRecurringInternal(
            "validate",
            status,
            attributes,
            errorCode,
            errorMessage
        )
    }
}
