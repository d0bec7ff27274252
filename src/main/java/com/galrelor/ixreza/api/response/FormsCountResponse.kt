/*
 * Holds pending and completed form counts for one client, parsed from capitalised JSON keys.
 */
package com.galrelor.ixreza.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormsCountResponse(@Json(name = "ClientId") val clientId: Long, @Json(name = "Pending") val pending: Int, @Json(name = "Completed") val completed: Int)
