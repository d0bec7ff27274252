/*
 * REST terminal location: its ID plus an optional gateway configuration location ID.
 */
package com.galrelor.mbbizsdk.models.rest

data class GetTerminalLocationResponse(
    val id: String,
    val gatewayConfigurationLocationId: String?
)
