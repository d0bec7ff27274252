/*
 * Wraps the layout's selected spot, along with the reservation, read-only flag and click
 * callbacks, into the spot control state.
 */
package com.galrelor.pickaspot.ui.mapper

import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.ui.RoomLayoutViewState
import com.galrelor.pickaspot.ui.SpotControlViewState

fun RoomLayoutViewState.toSpotControlViewState(reservedSpotId: SpotId?, readOnly: Boolean, onPreviousSpotClick: () -> Unit, onNextSpotClick: () -> Unit, onActionClick: () -> Unit): SpotControlViewState? {
    // With no selected spot, run is skipped and the result is null.
    return selectedSpotViewState?.run {
        SpotControlViewState(
            spotViewState = this,
            reservedSpotId = reservedSpotId,
            readOnly = readOnly,
            onPreviousSpotClick = { onPreviousSpotClick() },
            onNextSpotClick = { onNextSpotClick() },
            onActionClicked = onActionClick
        )
    }
}
