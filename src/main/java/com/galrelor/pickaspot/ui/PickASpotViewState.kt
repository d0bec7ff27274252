package com.galrelor.pickaspot.ui

/**
 * What the Pick-a-Spot screen shows: the room, the control of the selected spot (none while no
 * spot is selected) and the handlers of its group and zoom buttons.
 */
data class PickASpotViewState(
    val roomLayoutViewState: RoomLayoutViewState,
    val spotControlViewState: SpotControlViewState?,
    val onSelectGroupClick: () -> Unit,
    val onZoomInClick: () -> Unit,
    val onZoomOutClick: () -> Unit,
)
