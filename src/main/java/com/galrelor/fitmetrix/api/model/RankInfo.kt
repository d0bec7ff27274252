/*
 * Data holder for a rank's JSON object.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation pairs this class with RankInfoJsonAdapter; every property is nullable,
 * so a missing key simply leaves it null.
 */
@JsonClass(generateAdapter = true)
data class RankInfo(

    @Json(name = "classesAtRank")
    val classesAtRank: Int?,

    @Json(name = "color")
    val color: Color?,

    @Json(name = "daysAtRank")
    val daysAtRank: Int?,

    @Json(name = "id")
    val id: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "order")
    val order: Int?,

    @Json(name = "programId")
    val programId: String?,

    @Json(name = "badge")
    val badge: Badge?
)
