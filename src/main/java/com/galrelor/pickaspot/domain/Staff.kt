/*
 * Pairs a staff member's coordinate with an icon that may be null.
 */
package com.galrelor.pickaspot.domain

data class Staff(val coordinate: Coordinate, val icon: Icon?)
