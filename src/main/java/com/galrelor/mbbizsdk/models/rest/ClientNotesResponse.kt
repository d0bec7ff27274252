/*
 * REST response pairing a client ID with that client's notes text.
 */
package com.galrelor.mbbizsdk.models.rest

class ClientNotesResponse(
    val clientId: String,
    val notes: String
)
