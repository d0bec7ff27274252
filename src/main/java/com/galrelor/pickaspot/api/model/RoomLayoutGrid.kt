/*
 * Describes a room layout as a grid with row and column counts and an optional list of cells.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomLayoutGrid(
    val rows: Int,
    val columns: Int,
    val cells: List<RoomLayoutGridCell>?
)
