/*
 * Builds the domain RoomLayout from an API layout, its reservations and its icon list. Icons are
 * converted once and shared by the group, room-element and staff extraction. Spots are grouped
 * first and then attached to the groups that the layout declares.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.Reservation
import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.api.model.RoomLayoutGroup
import com.galrelor.pickaspot.domain.Coordinate
import com.galrelor.pickaspot.domain.Group
import com.galrelor.pickaspot.domain.GroupId
import com.galrelor.pickaspot.domain.GroupRestriction
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.RoomLayoutId

// Group used when the layout defines no groups of its own
val DEFAULT_GROUP_ID = GroupId("Default")

fun com.galrelor.pickaspot.api.model.RoomLayout.toDomain(
    reservations: List<Reservation>,
    iconDtos: List<com.galrelor.pickaspot.api.model.Icon>
): RoomLayout {
    val icons = iconDtos.toDomain()
    // A null cell list counts as empty for groups and room elements, but staff stays null.
    // groupRestriction is always None here.
    return RoomLayout(
        id = RoomLayoutId(roomLayoutId),
        rowCount = roomLayoutGrid.rows,
        columnCount = roomLayoutGrid.columns,
        groups = associateGroups(
            groups = groups,
            cells = roomLayoutGrid.cells.orEmpty(),
            icons = icons,
            reservations = reservations,
        ),
        roomElements = roomLayoutGrid.cells.orEmpty().extractRoomElements(icons),
        staff = roomLayoutGrid.cells?.extractStaff(icons.staffIcon),
        name = roomLayoutName,
        description = roomLayoutDescription,
        groupRestriction = GroupRestriction.None
    )
}

internal fun RoomLayoutGridCell.extractCoordinate() = Coordinate(this.row, this.column)

fun associateGroups(
    groups: List<RoomLayoutGroup>?,
    cells: List<RoomLayoutGridCell>,
    icons: List<Icon>,
    reservations: List<Reservation>
): List<Group> {

    // This map must hold a spot list for every group id produced below, because the lookup asserts
    // non-null and throws otherwise.
    val groupedSpots = cells.extractSpots(icons, reservations)

    // With null or empty groups, a single default group with an empty name is used. Otherwise
    // groups with a null name are dropped, so if every name is null the result is empty rather
    // than the default group.
    return (groups.orEmpty().takeIf { it.isNotEmpty() }
        ?.mapNotNull { roomLayoutGroup ->
            roomLayoutGroup.groupName
                ?.let { GroupId(roomLayoutGroup.groupCode) to it }
        }
        ?: listOf(DEFAULT_GROUP_ID to "")
    ).map { (groupId, name) ->
        Group(
            id = groupId,
            name = name,
            spots = groupedSpots[groupId]!!
        )
    }
}
