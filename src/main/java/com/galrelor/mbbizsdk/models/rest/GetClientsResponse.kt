/*
 * REST response with one page of partial clients and its pagination details.
 */
package com.galrelor.mbbizsdk.models.rest

class GetClientsResponse(
    val paginationResponse: PaginationResponse,
    val clients: List<PartialClient>
)
