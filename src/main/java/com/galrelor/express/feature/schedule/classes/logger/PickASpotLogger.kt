/*
 * Records Pick a Spot breadcrumbs for assigning or editing a spot: when the change starts and
 * completes, the click that opens it, and failures. Each public method uses one flag to choose
 * between the assign and edit event names and actions, then passes a breadcrumb built by
 * BreadcrumbFactory to Lumber. Status and click breadcrumbs go through logNewRelicPendo, while
 * errors go through Lumber.log.
 */
package com.galrelor.express.feature.schedule.classes.logger

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import telemetry.requireEventValue
import telemetry.requireScreenValue
import telemetry.requireTagValue
import telemetry.requireValue

/**
 * Logger for the Pick a Spot feature.
 */
object PickASpotLogger {

    private const val PICK_A_SPOT = "pick-a-spot"
    private const val ACTION_ASSIGN_SPOT = "assign-spot"
    private const val ACTION_EDIT_SPOT = "edit-spot"
    private const val PICK_A_SPOT_ASSIGN = "Pick A Spot: Assign Spot"
    private const val PICK_A_SPOT_EDIT = "Pick A Spot: Edit Spot"
    private const val ASSIGN_SPOT_CLICKED = "Pick A Spot: Assign Spot Clicked"
    private const val EDIT_SPOT_CLICKED = "Pick A Spot: Edit Spot Clicked"

    /**
     * Converted once when the object is initialized and reused by the status and error
     * breadcrumbs.
     */
    private val PICK_A_SPOT_BREADCRUMB_FEATURE = PICK_A_SPOT.requireTagValue()
    private val PICK_A_SPOT_BREADCRUMB_REGION = PICK_A_SPOT.requireScreenValue()
    /**
     * Click events are reported under the class sign-in screen, not the Pick a Spot screen.
     */
    private val CLASS_SIGN_IN_BREADCRUMB_REGION = "class-sign-in".requireScreenValue()

    /**
     * Shared by the started and completed wrappers, which differ only in the status they pass in.
     */
    private fun logChangeReserveSpot(isEditSpot: Boolean, status: AddOnBookingStatuses) {
        Lumber.logNewRelicPendo(
            BreadcrumbFactory.statusBreadcrumb(
                event = (if (isEditSpot) PICK_A_SPOT_EDIT else PICK_A_SPOT_ASSIGN).requireEventValue(),
                type = NewRelicLog.BreadcrumbType.FEATURE,
                region = PICK_A_SPOT_BREADCRUMB_REGION,
                feature = PICK_A_SPOT_BREADCRUMB_FEATURE,
                action = (if (isEditSpot) ACTION_EDIT_SPOT else ACTION_ASSIGN_SPOT).requireValue(),
                status = status,
            ),
        )
    }

    /**
     * JvmStatic lets Java callers call these as static methods on PickASpotLogger.
     */
    @JvmStatic
    fun logChangeReserveSpotStarted(isEditSpot: Boolean) =
        logChangeReserveSpot(isEditSpot, AddOnBookingStatuses.STARTED)

    @JvmStatic
    fun logChangeReserveSpotCompleted(isEditSpot: Boolean) =
        logChangeReserveSpot(isEditSpot, AddOnBookingStatuses.COMPLETED)

    @JvmStatic
    fun logEditOrAssignSpot(isEditSpot: Boolean) {
        // Unlike the status breadcrumb, this one sends the action as a plain string attribute
        // instead of a separate action argument.
        Lumber.logNewRelicPendo(
            BreadcrumbFactory.eventBreadcrumb(
                event = (if (isEditSpot) EDIT_SPOT_CLICKED else ASSIGN_SPOT_CLICKED).requireEventValue(),
                type = NewRelicLog.BreadcrumbType.FEATURE,
                region = CLASS_SIGN_IN_BREADCRUMB_REGION,
                feature = PICK_A_SPOT.requireTagValue(),
                attributes = mutableMapOf<BreadcrumbKey, String>().apply {
                    put(BreadcrumbKey.ActionKey, if (isEditSpot) ACTION_EDIT_SPOT else ACTION_ASSIGN_SPOT)
                },
            ),
        )
    }

    @JvmStatic
    fun logError(isEditSpot: Boolean, errorMessage: String, errorCode: String? = null) {
        // Here the action is a FormAnalyticsAction value instead of an action string, and the
        // status is always FAILED.
        val breadcrumb = BreadcrumbFactory.errorBreadcrumb(
            event = (if (isEditSpot) PICK_A_SPOT_EDIT else PICK_A_SPOT_ASSIGN).requireEventValue(),
            type = NewRelicLog.BreadcrumbType.FEATURE,
            region = PICK_A_SPOT_BREADCRUMB_REGION,
            feature = PICK_A_SPOT_BREADCRUMB_FEATURE,
            action = if (isEditSpot) FormAnalyticsAction.EDIT else FormAnalyticsAction.ASSIGN,
            status = AddOnBookingStatuses.FAILED,
            additionalAttributes = mutableMapOf<BreadcrumbKey, String>().apply {
                put(BreadcrumbKey.ErrorMessageKey, errorMessage)
                // A null, empty or blank code is left out, so only the message attribute is sent.
                if (!errorCode.isNullOrBlank()) put(BreadcrumbKey.ErrorCodeKey, errorCode)
            },
        )
        Lumber.log(breadcrumb)
    }
}
