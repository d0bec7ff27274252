/*
 * Holds add-on lists under string keys plus error messages, and either may be null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOnResponse(
        val Addons: Map<String, List<AddOnDetails>>?,
        val Errors: List<String>?
)
