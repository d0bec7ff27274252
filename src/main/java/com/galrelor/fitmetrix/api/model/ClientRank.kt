/*
 * Holds one client's rank record in a program as read from JSON. It includes the class count
 * against the required count, the nested client, program and rank details, and the dates and
 * status kept as raw strings.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientRank(@Json(name = "classCount") val classCount: Int?,
        @Json(name = "client") val client: Client?,
        @Json(name = "dateAcquired") val dateAcquired: String?,
        @Json(name = "id") val id: String?, @Json(name = "programId") val programId: String?,
        @Json(name = "programInfo") val programInfo: ProgramInfo?,
        @Json(name = "rankId") val rankId: String?, @Json(name = "rankInfo") val rankInfo: RankInfo?,
        @Json(name = "requiredClassCount") val requiredClassCount: Int?,
        @Json(name = "siteId") val siteId: String?, @Json(name = "status") val status: String?,
        @Json(name = "dateCompleted") val dateCompleted: String?)
