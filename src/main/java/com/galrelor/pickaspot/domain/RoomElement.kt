/*
 * Places an optional icon at one grid coordinate of a room.
 */
package com.galrelor.pickaspot.domain

data class RoomElement(
    val coordinate: Coordinate,
    val icon: Icon?
)
