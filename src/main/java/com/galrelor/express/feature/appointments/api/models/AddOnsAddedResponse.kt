/*
 * Same shape as AddOnResponse, except that the Addons map is declared non-null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddOnsAddedResponse(
    val Addons: Map<String, List<AddOnDetails>>,
    val Errors: List<String>?
)
