/*
 * Holds the fields of an error body: detail, instance, a numeric status, title and type, each
 * possibly absent.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
  @Json(name = "detail")
  val detail: String?,
  @Json(name = "instance")
  val instance: String?,
  @Json(name = "status")
  val status: Int?,
  @Json(name = "title")
  val title: String?,
  @Json(name = "type")
  val type: String?
)
