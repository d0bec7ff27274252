package com.galrelor.substitutionmanagement.api.response

import com.squareup.moshi.JsonClass

/**
 * Class representing error as described by RFC 7807
 */
@JsonClass(generateAdapter = true)
data class ProblemDetails(val type: String?, val title: String?, val status: Int?, val detail: String?,
                          val instance: String?)
