/*
 * JSON payload pairing a class id with an instructor id.
 */
package com.galrelor.substitutionmanagement.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubstituteRequest(
    val classId: String, val instructorId: String
)
