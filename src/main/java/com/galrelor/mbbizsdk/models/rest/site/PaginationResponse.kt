package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonClass

/**
 * PaginationResponse object.
 *
 * @param RequestedLimit Returns the requested number of results.
 * @param RequestedOffset Returns the requested offset for the results.
 * @param PageSize Returns the size of the page returned in the JSON response.
 * @param TotalResults Returns the total number of results.
 */
@JsonClass(generateAdapter = true)
data class PaginationResponse(
        val RequestedLimit: Int,
        val RequestedOffset: Int,
        val PageSize: Int,
        val TotalResults: Int
)
