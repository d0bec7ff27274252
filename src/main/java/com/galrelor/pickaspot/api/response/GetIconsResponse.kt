/*
 * Pairs a list of icons with a ProcessingResult; Moshi generates its JSON adapter.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Icon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetIconsResponse(
    val icons: List<Icon>,
    val responseDetails: ProcessingResult
)
