/*
 * Holds a client's id, name parts and mobile number, each a nullable string read from the JSON key
 * of the same name.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Client(@Json(name = "firstName") val firstName: String?,
        @Json(name = "id") val id: String?, @Json(name = "lastName") val lastName: String?,
        @Json(name = "middleName") val middleName: String?,
        @Json(name = "mobileNumber") val mobileNumber: String?)
