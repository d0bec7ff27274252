/*
 * A response body that pairs a Class with its ProcessingResult; the Kotlin property clazz appears
 * under the JSON key class.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Class
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandardClassResponse(
        @Json(name = "class") val clazz: Class,
        val responseDetails: ProcessingResult)
