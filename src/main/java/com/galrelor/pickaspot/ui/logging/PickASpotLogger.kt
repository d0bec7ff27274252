package com.galrelor.pickaspot.ui.logging

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.Action as BreadcrumbAction
import com.galrelor.lumber.breadcrumb.BreadcrumbFeature
import com.galrelor.lumber.breadcrumb.BreadcrumbName
import com.galrelor.lumber.breadcrumb.BreadcrumbRegion
import com.galrelor.lumber.breadcrumb.BreadcrumbScreen
import com.galrelor.lumber.breadcrumb.Status as BreadcrumbStatus
import com.galrelor.lumber.breadcrumb.BreadcrumbView
import com.galrelor.lumber.breadcrumb.NewRelicKeyword
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.Actions
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.lumber.breadcrumb.NewRelicLog.Statuses

/**
 * Breadcrumb logging for the Pick A Spot feature.
 */
internal object PickASpotLogger {

    // Region and feature shared by every breadcrumb of this feature
    private val REGION_NAME = BreadcrumbRegion("pick-a-spot")
    /**
     * Region and feature use the same string. Interaction and screen-view breadcrumbs pass only
     * REGION_NAME; feature and error breadcrumbs also pass FEATURE_NAME.
     */
    private val FEATURE_NAME = BreadcrumbFeature("pick-a-spot")

    /**
     * Base breadcrumb for actions with spot context and status.
     * Used for: spot reservation, spot confirmation, spot change operations.
     * Error attributes are only added when they are not blank.
     */
    private fun logSpotEvent(
        spotNumber: Int,
        breadcrumbName: BreadcrumbName,
        action: BreadcrumbAction,
        status: BreadcrumbStatus,
        errorMessage: String? = null,
        errorCode: String? = null
    ) = Lumber.log(
        NewRelicLog(
            breadcrumbName,
            BreadcrumbType.FEATURE,
            REGION_NAME,
            FEATURE_NAME,
            action,
            status,
            mutableMapOf<NewRelicKeyword, Any>().apply {
                // The spot number is always recorded under Value, whatever the status. Started,
                // completed and failed breadcrumbs of one operation share a name (e.g. "Pick A
                // Spot: Spot Reserved") and differ only in status.
                put(NewRelicKeyword.Value, spotNumber)
                // The map takes Any, not Any?, so null cannot be stored. The isNullOrBlank check
                // also smart-casts the message to String. A blank message such as "" or "  " is
                // dropped, so a failed breadcrumb may carry only Value.
                if (!errorMessage.isNullOrBlank()) put(NewRelicKeyword.ErrorMessage, errorMessage)
                // The error code follows the same rule: it is omitted when null or blank, never
                // sent empty.
                if (!errorCode.isNullOrBlank()) put(NewRelicKeyword.ErrorCode, errorCode)
            }
        )
    )

    /**
     * Base breadcrumb for spot selection interactions (previous/next spot, select spot).
     * These are INTERACTION type (not FEATURE events).
     */
    private fun logSpotSelection(
        spotNumber: Int,
        action: BreadcrumbAction,
        view: BreadcrumbView
    ) = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot: Spot Selection"),
            BreadcrumbType.INTERACTION,
            REGION_NAME,
            action,
            view,
            mapOf(NewRelicKeyword.Value to spotNumber)
        )
    )

    /**
     * Base breadcrumb for zoom level interactions.
     */
    private fun logZoomChange(action: BreadcrumbAction, view: BreadcrumbView) = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot: Zoom Level Changed"),
            BreadcrumbType.INTERACTION,
            REGION_NAME,
            action,
            view
        )
    )

    /**
     * Breadcrumb for the user canceling the feature.
     */
    fun logCancellation() = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot"),
            BreadcrumbType.FEATURE,
            REGION_NAME,
            FEATURE_NAME,
            Actions.cancel,
            Statuses.canceled
        )
    )

    /**
     * Breadcrumb for error conditions or failures.
     */
    fun logError(
        errorMessage: String,
        errorCode: String? = null
    ) = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot: Error"),
            BreadcrumbType.ERROR,
            REGION_NAME,
            FEATURE_NAME,
            mutableMapOf<NewRelicKeyword, Any>().apply {
                // Unlike logSpotEvent, the message is non-null and stored even when blank. Only
                // the code is filtered.
                put(NewRelicKeyword.ErrorMessage, errorMessage)
                // An absent or blank code leaves the attribute out entirely.
                if (!errorCode.isNullOrBlank()) put(NewRelicKeyword.ErrorCode, errorCode)
            }
        )
    )

    /**
     * Called when user selects a group; a null group is logged as "all-groups".
     */
    fun logGroupSelection(groupName: String?) = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot: Group Selection"),
            BreadcrumbType.INTERACTION,
            REGION_NAME,
            Actions.selectGroup,
            BreadcrumbView("all-groups"),
            mapOf(NewRelicKeyword.Value to (groupName ?: "all-groups"))
        )
    )

    /**
     * Called when user navigates to the next spot using the spot control.
     */
    fun logNextSpotSelectionFromSpotControl(spotNumber: Int) = logSpotSelection(
        spotNumber = spotNumber,
        action = Actions.selectNextSpot,
        view = BreadcrumbView("spot-control")
    )

    /**
     * Called when user navigates to the previous spot using the spot control.
     */
    fun logPreviousSpotSelectionFromSpotControl(spotNumber: Int) = logSpotSelection(
        spotNumber = spotNumber,
        action = Actions.selectPreviousSpot,
        view = BreadcrumbView("spot-control")
    )

    /**
     * Called when user views the room layout.
     */
    fun logRoomLayoutViewed() = Lumber.log(
        NewRelicLog(
            BreadcrumbName("Pick A Spot: Room Layout"),
            BreadcrumbType.SCREEN_VIEW,
            REGION_NAME,
            BreadcrumbScreen("room-layout")
        )
    )

    /**
     * Successful completion of a spot change.
     */
    fun logSpotChangeCompleted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Changed"),
        action = Actions.changeSpot,
        status = Statuses.completed
    )

    /**
     * Failed spot change.
     */
    fun logSpotChangeFailed(
        spotNumber: Int,
        errorMessage: String?,
        errorCode: String? = null
    ) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Changed"),
        action = Actions.changeSpot,
        status = Statuses.failed,
        errorMessage = errorMessage,
        errorCode = errorCode
    )

    /**
     * Start of a spot change.
     */
    fun logSpotChangeStarted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Changed"),
        action = Actions.changeSpot,
        status = Statuses.started
    )

    /**
     * Successful completion of a spot confirmation.
     */
    fun logSpotConfirmationCompleted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Confirmed"),
        action = Actions.confirmSpot,
        status = Statuses.completed
    )

    /**
     * Failed spot confirmation.
     */
    fun logSpotConfirmationFailed(
        spotNumber: Int,
        errorMessage: String?,
        errorCode: String? = null
    ) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Confirmed"),
        action = Actions.confirmSpot,
        status = Statuses.failed,
        errorMessage = errorMessage,
        errorCode = errorCode
    )

    /**
     * Start of a spot confirmation.
     */
    fun logSpotConfirmationStarted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Confirmed"),
        action = Actions.confirmSpot,
        status = Statuses.started
    )

    /**
     * Successful completion of a spot reservation.
     */
    fun logSpotReservationCompleted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Reserved"),
        action = Actions.reserveSpot,
        status = Statuses.completed
    )

    /**
     * Failed spot reservation.
     */
    fun logSpotReservationFailed(
        spotNumber: Int,
        errorMessage: String?,
        errorCode: String? = null
    ) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Reserved"),
        action = Actions.reserveSpot,
        status = Statuses.failed,
        errorMessage = errorMessage,
        errorCode = errorCode
    )

    /**
     * Start of a spot reservation.
     */
    fun logSpotReservationStarted(spotNumber: Int) = logSpotEvent(
        spotNumber = spotNumber,
        breadcrumbName = BreadcrumbName("Pick A Spot: Spot Reserved"),
        action = Actions.reserveSpot,
        status = Statuses.started
    )

    /**
     * Called when user selects a spot in the room layout.
     */
    fun logSpotSelectionFromRoomLayout(spotNumber: Int) = logSpotSelection(
        spotNumber = spotNumber,
        action = Actions.selectSpot,
        view = BreadcrumbView("room-layout")
    )

    /**
     * Called when user increases the zoom level from the room layout.
     */
    fun logZoomInFromRoomLayout() = logZoomChange(Actions.increaseZoomLevel, BreadcrumbView("room-layout"))

    /**
     * Called when user increases the zoom level using the zoom control.
     */
    fun logZoomInFromZoomControl() = logZoomChange(Actions.increaseZoomLevel, BreadcrumbView("zoom-control"))

    /**
     * Called when user decreases the zoom level from the room layout.
     */
    fun logZoomOutFromRoomLayout() = logZoomChange(Actions.decreaseZoomLevel, BreadcrumbView("room-layout"))

    /**
     * Called when user decreases the zoom level using the zoom control.
     */
    fun logZoomOutFromZoomControl() = logZoomChange(Actions.decreaseZoomLevel, BreadcrumbView("zoom-control"))
}
