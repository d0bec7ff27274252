/*
 * Holds one task's numeric id and name, read from JSON.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Task(
    val id: Int,
    val name: String
)
