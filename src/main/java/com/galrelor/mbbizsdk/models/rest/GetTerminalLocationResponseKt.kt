/*
 * Builds a StripeTerminalLocation from the caller's locationId and the gateway ID; the response's
 * own id goes unused.
 */
@file:JvmName("GetTerminalLocationResponseKt")

package com.galrelor.mbbizsdk.models.rest

import com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation

fun GetTerminalLocationResponse.toDbModel(locationId: String) =
    StripeTerminalLocation(
        locationId,
        this.gatewayConfigurationLocationId
    )
