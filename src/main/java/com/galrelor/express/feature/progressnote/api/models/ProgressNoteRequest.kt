/*
 * Request body for saving a progress note: an optional appointment, note text and SOAP note, plus
 * a required state string.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressNoteRequest(
    val appointmentId: Int?,
    val progressNote: String?,
    val soapNote: SoapNote?,
    val state: String,
)
