/*
 * An error body with a required type and optional title, status and detail.
 */
package com.galrelor.pickaspot.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProblemDetails(
        val type: String,
        val title: String?,
        val status: Int?,
        val detail: String?)
