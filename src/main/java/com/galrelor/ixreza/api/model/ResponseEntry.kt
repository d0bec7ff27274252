/*
 * A prompt, the ValueType it requests, and optional boolean or text values.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseEntry(
    val prompt: String,
    val requestedValue: ValueType,
    val booleanValue: Boolean?,
    val textValue: String?,
)
