/*
 * Holds one access log entry read from JSON with capitalised keys; Moshi builds it through a
 * generated adapter.
 */
package com.galrelor.ixreza.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormAccessLog(@Json(name = "Name") val name: String, @Json(name = "AccessDate") val accessDate: String, @Json(name = "StaffId") val staffId: String, @Json(name = "ResourceId") val resourceId: String)
