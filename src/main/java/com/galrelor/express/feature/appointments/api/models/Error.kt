/*
 * Holds an error's Code, Date and Description, each read from the matching capitalised JSON key
 * and each allowed to be null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
  @Json(name = "Code") val code: String?,
  @Json(name = "Date") val date: String?,
  @Json(name = "Description") val description: String?
)
