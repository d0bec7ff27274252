/*
 * One grid position, identified by row and column, holding a content kind, an optional icon id and
 * an optional spot.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomLayoutGridCell(
    val row: Int,
    val column: Int,
    val cellContent: RoomLayoutGridCellContent,
    val iconId: String?,
    val spot: Spot?
)
