/*
 * Turns the first instructor cell of a layout into a Staff at that cell's coordinate. Returns null
 * when no cell is an instructor, and any later instructor cells are ignored.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.api.model.RoomLayoutGridCellContent
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.Staff

internal fun RoomLayoutGridCell.toStaff(icon: Icon?): Staff =
    Staff(extractCoordinate(), icon)

internal fun List<RoomLayoutGridCell>.extractStaff(icon: Icon?): Staff? =
    firstOrNull { it.cellContent == RoomLayoutGridCellContent.INSTRUCTOR }
        ?.toStaff(icon)
