/*
 * Turns grid cells whose content is OTHER into domain room elements with their icon.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.api.model.RoomLayoutGridCellContent
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.RoomElement

internal fun List<RoomLayoutGridCell>.extractRoomElements(icons: List<Icon>): List<RoomElement> =
    filter { it.cellContent == RoomLayoutGridCellContent.OTHER }
        .map {
            // The icon is the first one whose id equals the cell's iconId, or null if none
            // matches; the element keeps its coordinate either way.
            it.toRoomElement(icons.find { icon -> icon.id == it.iconId })
        }

internal fun RoomLayoutGridCell.toRoomElement(
    icon: Icon?,
) = RoomElement(
    coordinate = extractCoordinate(),
    icon = icon
)
