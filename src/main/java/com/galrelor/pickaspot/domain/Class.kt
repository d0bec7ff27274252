/*
 * Groups a class instance with its location and an optional list of spots.
 */
package com.galrelor.pickaspot.domain


data class Class(
    val classInstanceId: ClassInstanceId,
    val classLocation: ClassLocation,
    val spots: List<Spot>?,
)
