/*
 * Outcome of a call, read and written as "Success" or "Failure" via @Json.
 */
package com.galrelor.substitutionmanagement.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ResponseStatus {
    @Json(name = "Success")
    SUCCESS,

    @Json(name = "Failure")
    FAILURE
}
