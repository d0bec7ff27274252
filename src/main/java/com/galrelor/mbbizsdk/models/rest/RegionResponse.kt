/*
 * Wraps a nullable region id read from a REST response.
 */
package com.galrelor.mbbizsdk.models.rest

class RegionResponse
    (
    val RegionId: Int?
)
