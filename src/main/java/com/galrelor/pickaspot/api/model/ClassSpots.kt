/*
 * Reserved, available and unavailable spot numbers of a class; any list may be null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassSpots(
    val reservedSpotNumbers: List<Int>?,
    val availableSpotNumbers: List<Int>?,
    val unavailableSpotNumbers: List<Int>?,
)
