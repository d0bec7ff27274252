/*
 * Describes what one layout grid cell shows: nothing, a non-spot cell with an optional icon, or a
 * spot with its number, icon and availability.
 */
package com.galrelor.pickaspot.ui

import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotId

sealed class CoordinateViewState {
    object EmptyViewState : CoordinateViewState()
    class NonSpotViewState(val icon: IconViewState?) : CoordinateViewState()
    class SpotViewState(
        val id: SpotId,
        val number: Int,
        val icon: IconViewState?,
        val availability: Spot.Availability
    ) : CoordinateViewState() {

        /**
         * Each flag below is false only for its own Unavailable subtype and true for any other
         * availability.
         */
        val enabled: Boolean
            get() = availability !is Spot.Availability.Unavailable.Disabled

        val insideGroup: Boolean
            get() = availability !is Spot.Availability.Unavailable.OutsideGroupSelection

        val unreserved: Boolean
            get() = availability !is Spot.Availability.Unavailable.Reserved
    }
}
