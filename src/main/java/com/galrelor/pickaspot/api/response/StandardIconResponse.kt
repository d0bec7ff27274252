/*
 * Pairs one Icon with a ProcessingResult; Moshi generates the JSON adapter.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Icon
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardIconResponse(
    val icon: Icon,
    val responseDetails: ProcessingResult
)
