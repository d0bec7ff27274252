/*
 * Maps a domain RoomLayout into the view states that the Pick A Spot screen renders.
 * toPickASpotViewState builds the grid with toViewState, looks up the client's reservation, and
 * then derives the spot control from the grid's selected spot. The grid is a flat list of rowCount
 * × columnCount cells, and each cell stays empty unless a spot, room element or staff member is
 * placed at its coordinate.
 */
package com.galrelor.pickaspot.ui.mapper

import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.Coordinate
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.RoomElement
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.Staff
import com.galrelor.pickaspot.ui.CoordinateViewState
import com.galrelor.pickaspot.ui.GroupViewState
import com.galrelor.pickaspot.ui.IconViewState
import com.galrelor.pickaspot.ui.PickASpotViewState
import com.galrelor.pickaspot.ui.RoomLayoutViewState

// Rows and columns are 1-based; cells are stored row by row
private fun cellIndex(coordinate: Coordinate, columnCount: Int): Int =
    ((coordinate.row - 1) * columnCount) + coordinate.column - 1

fun RoomLayout.toPickASpotViewState(
    clientId: ClientId,
    readOnly: Boolean,
    onSelectGroupClick: () -> Unit,
    onZoomInClick: () -> Unit,
    onZoomOutClick: () -> Unit,
    onPreviousSpotClick: () -> Unit,
    onNextSpotClick: () -> Unit,
    onActionClick: () -> Unit
): PickASpotViewState {
    val roomLayoutViewState = toViewState(clientId)
    val userReservation = reservationFor(clientId)
    // The spot control is null when the layout has no selected spot.
    val spotControlViewState =
        roomLayoutViewState.toSpotControlViewState(
            reservedSpotId = userReservation?.spotId,
            readOnly = readOnly,
            onPreviousSpotClick = onPreviousSpotClick,
            onNextSpotClick = onNextSpotClick,
            onActionClick = onActionClick
        )
    return PickASpotViewState(
        roomLayoutViewState,
        spotControlViewState,
        onSelectGroupClick = onSelectGroupClick,
        onZoomInClick = onZoomInClick,
        onZoomOutClick = onZoomOutClick
    )
}

fun Icon.toViewState() = IconViewState(id = id, url = assetUrl)

/**
 * A spot reserved by this client is shown as Available, whatever availability the domain spot
 * reports.
 */
fun Spot.toViewState(clientId: ClientId) = CoordinateViewState.SpotViewState(
    id = id,
    number = number,
    icon = icon?.toViewState(),
    availability = if (isReservedBy(clientId)) Spot.Availability.Available else availability
)


fun Staff.toViewState() = CoordinateViewState.NonSpotViewState(
    icon = icon?.toViewState()
)

fun RoomElement.toViewState() = CoordinateViewState.NonSpotViewState(
    icon = icon?.toViewState()
)

fun RoomLayout.toViewState(clientId: ClientId): RoomLayoutViewState {
    // Each cell starts as EmptyViewState and is replaced only where something sits at that
    // coordinate.
    val cells = MutableList<CoordinateViewState>(rowCount * columnCount) {
        CoordinateViewState.EmptyViewState
    }
    // Writes run in this order, so at a shared coordinate staff overwrites a room element, which
    // overwrites a spot. For example, with 4 columns, row 2 and column 3 give index 1*4+3-1 = 6.
    spots.forEach { spot ->
        cells[cellIndex(spot.coordinate, columnCount)] = spot.toViewState(clientId)
    }
    roomElements.forEach { roomElement ->
        cells[cellIndex(roomElement.coordinate, columnCount)] = roomElement.toViewState()
    }
    staff?.let { staff ->
        cells[cellIndex(staff.coordinate, columnCount)] = staff.toViewState()
    }
    // The selected spot is searched for among the built cells, so if its cell was overwritten by a
    // room element or staff, no match is found and the result is null.
    return RoomLayoutViewState(
        roomId = id,
        list = cells,
        groups = groups.map { GroupViewState(it.id, it.name) },
        rowCount = rowCount,
        columnCount = columnCount,
        roomName = name,
        roomDescription = description,
        selectedGroupViewState = selectedGroup?.let { GroupViewState(id = it.id, name = it.name) },
        selectedSpotViewState = cells.filterIsInstance<CoordinateViewState.SpotViewState>()
            .find { it.id == selectedSpot?.id },
        showNumbers = uniformSpotType
    )
}
