/*
 * Pairs a payload of any type with its pagination details.
 */
package com.galrelor.mbbizsdk.models.rest

class ResponsePage<T>
    (
    val paginationResponse: PaginationResponse,
    val value: T
)
