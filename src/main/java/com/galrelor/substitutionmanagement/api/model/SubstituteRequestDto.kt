/*
 * Holds one substitute request as it is read from or written to JSON; all four fields are required
 * and non-null.
 */
package com.galrelor.substitutionmanagement.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubstituteRequestDto(
    val substituteRequestId: String,
    val classId: String,
    val instructorId: String,
    val substituteRequestStatus: SubstituteRequestStatus,
)
