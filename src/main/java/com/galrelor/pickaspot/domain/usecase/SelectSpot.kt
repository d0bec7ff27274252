/*
 * Moves or sets the one selected spot of a room layout and returns a copy of the layout; the
 * layout passed in is left as it is. nextAvailableSpot and previousAvailableSpot step through the
 * selectable spots in number order and wrap around at either end. If nothing is selectable, they
 * return the layout unchanged. select checks a requested spot and throws the first domain
 * exception whose rule fails. A spot is selectable when it is available or reserved by the given
 * client, and only spots of the selected group count when the layout selects a single group.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.GroupSelection
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.SpotSelection
import com.galrelor.pickaspot.domain.exception.GroupRestrictionViolationException
import com.galrelor.pickaspot.domain.exception.OutsideGroupSelectionException
import com.galrelor.pickaspot.domain.exception.SpotAlreadyReservedException
import com.galrelor.pickaspot.domain.exception.SpotNotFoundException

class SelectSpot {

    /**
     * Yields null when a single group is chosen but selectedGroup is null, which makes both
     * stepping methods keep the layout as it is.
     */
    private fun RoomLayout.findSelectableSpots(clientId: ClientId?) =
        when (groupSelection) {
            GroupSelection.All -> spots
            is GroupSelection.Single -> selectedGroup?.spots
        }?.filter { it.isAvailable || it.isReservedBy(clientId) }

    private fun RoomLayout.findNextSpot(clientId: ClientId?): Spot? =
        findSelectableSpots(clientId)?.sortedBy { it.number }?.run {
            // Example with selectable numbers 1, 3 and 5: if 3 is selected, the next spot is 5; if
            // 5 is selected, no number is greater, so it wraps to 1. With no selection, MIN_VALUE
            // lets the lowest-numbered spot win.
            val lastSelectedSpotNumber = selectedSpot?.number ?: Int.MIN_VALUE

            // Wraps around to the lowest-numbered spot when nothing follows the current selection
            find { it.id != selectedSpot?.id && it.number > lastSelectedSpotNumber } ?: firstOrNull()
        }

    private fun RoomLayout.findPreviousSpot(clientId: ClientId?): Spot? =
        findSelectableSpots(clientId)?.sortedByDescending { it.number }?.run {
            // Mirrors findNextSpot on a descending list: MAX_VALUE picks the highest number when
            // nothing is selected, and from 1 in {1, 3, 5} it wraps to 5.
            val firstSelectedSpotNumber = selectedSpot?.number ?: Int.MAX_VALUE

            // Wraps around to the highest-numbered spot when nothing precedes the current selection
            find { it.id != selectedSpot?.id && it.number < firstSelectedSpotNumber } ?: firstOrNull()
        }

    /**
     * If the current spot is the only selectable one, the wrap-around returns that same spot, so
     * the selection stays put.
     */
    fun nextAvailableSpot(roomLayout: RoomLayout, clientId: ClientId? = null): RoomLayout =
        roomLayout.findNextSpot(clientId)?.run {
            roomLayout.copy(spotSelection = SpotSelection.Single(id))
        } ?: roomLayout

    fun previousAvailableSpot(roomLayout: RoomLayout, clientId: ClientId? = null): RoomLayout =
        roomLayout.findPreviousSpot(clientId)?.run {
            roomLayout.copy(spotSelection = SpotSelection.Single(id))
        } ?: roomLayout

    fun select(roomLayout: RoomLayout, spotReservation: SpotReservation): RoomLayout =
        select(roomLayout, spotReservation.spotId, spotReservation.clientId)

    @Suppress("ThrowsCount")
    fun select(roomLayout: RoomLayout, spotId: SpotId, clientId: ClientId? = null): RoomLayout {
        // The id is looked up among all spots of the layout, not only the selected group's, so a
        // wrong group is reported by the checks below rather than as not found.
        val spotToSelect =
            roomLayout.spots.firstOrNull { it.id == spotId } ?: throw SpotNotFoundException
        // Order matters: the group restriction is checked only for available spots, and a spot
        // reserved by another client is rejected only after the outside-group check. The client's
        // own reservation passes.
        when {
            spotToSelect.isAvailable && roomLayout.isViolatingGroupRestriction(spotId) ->
                throw GroupRestrictionViolationException
            spotToSelect.isOutsideGroupSelection ->
                throw OutsideGroupSelectionException
            spotToSelect.isReserved && !spotToSelect.isReservedBy(clientId) ->
                throw SpotAlreadyReservedException
        }
        return roomLayout.copy(spotSelection = SpotSelection.Single(spotId))
    }
}
