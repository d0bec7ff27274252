/*
 * Holds a progress note read from JSON. Every property defaults to null, so any key absent from
 * the JSON leaves its property null.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressNoteResponse(
    @Json(name = "appointmentId")
    val appointmentId: Long? = null,
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "progressNote")
    val progressNote: String? = null,
    @Json(name = "soapNote")
    val soapNote: SoapNote? = null,
    @Json(name = "state")
    val state: String? = null
)
