/*
 * Holds one page of site search results and its pagination data.
 */
package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteSearchResponse(
            val PaginationResponse: PaginationResponse,
            val Sites: List<SiteDto>,
      )
