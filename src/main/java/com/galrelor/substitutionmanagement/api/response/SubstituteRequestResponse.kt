/*
 * Holds a substitute request together with its processing result as one JSON body, with a
 * Moshi-generated adapter.
 */
package com.galrelor.substitutionmanagement.api.response

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubstituteRequestResponse(
    val substituteRequest: SubstituteRequestDto,
    val responseDetails: ProcessingResult
)
