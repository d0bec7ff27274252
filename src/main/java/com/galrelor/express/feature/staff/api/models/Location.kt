/*
 * Holds one location's id, active flag and name, read from JSON.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
    val id: Int,
    val isActive: Boolean,
    val name: String
)
