/*
 * Response carrying the list of substitute requests together with the processing result of the
 * call.
 */
package com.galrelor.substitutionmanagement.api.response

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSubstituteRequestsResponse(val substituteRequests: List<SubstituteRequestDto>,
                                         val responseDetails: ProcessingResult)
