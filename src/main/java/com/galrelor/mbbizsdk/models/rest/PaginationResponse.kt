/*
 * Echoes the requested limit and offset beside the page size and total result count.
 */
package com.galrelor.mbbizsdk.models.rest

class PaginationResponse(
        val requestedLimit: Int,
        val requestedOffset: Int,
        val pageSize: Int,
        val totalResults: Int,
)
