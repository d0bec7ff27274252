/*
 * Groups the client, appointment and studio ids, all kept as strings.
 */
package com.galrelor.express.feature.progressnote.models

data class RequestParams(
    val clientId: String,
    val appointmentId: String,
    val studioId: String,
)
