/*
 * Holds a badge's number and color; each is null when the JSON omits it.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(@Json(name = "number") val number: Int?, @Json(name = "color") val color: Color?)
