/*
 * Holds one staff member's sModeID, sortOrder, id, firstName, lastName and name, read from JSON.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Staff(
    val sModeID: Int,
    val sortOrder: Int,
    val id: Int,
    val firstName: String,
    val lastName: String,
    val name: String
)
