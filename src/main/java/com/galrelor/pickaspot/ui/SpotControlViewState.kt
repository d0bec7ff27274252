/*
 * Immutable state for the spot control: it is visible only when a reserved spot id is set, and
 * enabled unless readOnly.
 */
package com.galrelor.pickaspot.ui

import com.galrelor.pickaspot.domain.SpotId

data class SpotControlViewState(
    val spotViewState: CoordinateViewState.SpotViewState,
    val reservedSpotId: SpotId? = null,
    val readOnly: Boolean = false,
    val onPreviousSpotClick: (() -> Unit)? = null,
    val onNextSpotClick: (() -> Unit)? = null,
    val onActionClicked: (() -> Unit)? = null
) {
    val enabled: Boolean = !readOnly
    val visible: Boolean = reservedSpotId != null
}
