/*
 * Holds a program's description, id, name and site id, plus three optional flags,
 * displayRankVisuals, isActive and shareAcrossRegion; any field may be null.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgramInfo(
  @Json(name = "description")
  val description: String?,
  @Json(name = "displayRankVisuals")
  val displayRankVisuals: Boolean?,
  @Json(name = "id")
  val id: String?,
  @Json(name = "isActive")
  val isActive: Boolean?,
  @Json(name = "name")
  val name: String?,
  @Json(name = "shareAcrossRegion")
  val shareAcrossRegion: Boolean?,
  @Json(name = "siteId")
  val siteId: String?
)
