/*
 * Immutable snapshot of one room layout screen, with a few display flags derived from the
 * constructor values when the object is built.
 */
package com.galrelor.pickaspot.ui

import com.galrelor.pickaspot.domain.RoomLayoutId

data class RoomLayoutViewState(
    val roomId: RoomLayoutId,
    val list: List<CoordinateViewState>,
    val groups: List<GroupViewState>,
    val rowCount: Int,
    val columnCount: Int,
    val roomName: String?,
    val roomDescription: String?,
    val selectedGroupViewState: GroupViewState?,
    val selectedSpotViewState: CoordinateViewState.SpotViewState?,
    val showNumbers: Boolean
) {
    val selectedGroupName: String? = selectedGroupViewState?.name

    /**
     * True only with two or more groups; with one group or none the button is hidden.
     */
    val showSelectGroupButton: Boolean = groups.size > 1

    val showSpotControlView: Boolean = selectedSpotViewState != null
}
