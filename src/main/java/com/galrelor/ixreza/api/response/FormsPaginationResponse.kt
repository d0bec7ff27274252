/*
 * Holds one page of form overviews with its page number, page size and total count, read from
 * capitalized JSON keys.
 */
package com.galrelor.ixreza.api.response

import com.galrelor.ixreza.api.model.FormOverview
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormsPaginationResponse(
  @Json(name = "Forms") val forms: List<FormOverview>,
  @Json(name = "PageNumber") val pageNumber: Int,
  @Json(name = "PageSize") val pageSize: Int,
  @Json(name = "TotalCount") val totalCount: Int
)
