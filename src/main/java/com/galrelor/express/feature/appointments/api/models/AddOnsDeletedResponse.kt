package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

/**
 * Holds a delete result: a required success flag and optional error messages.
 */
@JsonClass(generateAdapter = true)
data class AddOnsDeletedResponse(
        val Success: Boolean,
        val Errors: List<String>?
)
