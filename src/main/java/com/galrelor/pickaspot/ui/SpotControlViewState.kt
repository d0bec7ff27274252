package com.galrelor.pickaspot.ui

import ids.SpotId
import com.galrelor.pickaspot.ui.SpotSelectedEvent

data class SpotControlViewState(
    val spotViewState: SpotSelectedEvent,
    val reservedSpotId: SpotId? = null,
    val readOnly: Boolean = false,
    val onPreviousSpotClick: (() -> Unit)? = null,
    val onNextSpotClick: (() -> Unit)? = null,
    val onActionClicked: (() -> Unit)? = null
) {
    /**
     * Both flags are computed in the constructor, so copy() recomputes them. They are left out of
     * equals and toString.
     */
    val enabled: Boolean = !readOnly
    val visible: Boolean = reservedSpotId != null
}
