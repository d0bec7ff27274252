/*
 * The two outcomes of a request, written in JSON as the strings Success and Failure.
 */
package com.galrelor.pickaspot.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ResponseStatus {
    @Json(name = "Success")
    SUCCESS,

    @Json(name = "Failure")
    FAILURE
}
