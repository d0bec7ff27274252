/*
 * Holds a color's hex code and name, either of which may be absent.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Color(
  @Json(name = "hexCode")
  val hexCode: String?,
  @Json(name = "name")
  val name: String?
)
