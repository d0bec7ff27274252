/*
 * Records who holds a spot, with its status and type, plus optional visit, group name, icon URL
 * and expiration instant.
 */
package com.galrelor.pickaspot.domain

import java.time.Instant

data class SpotReservation(
    val id: ReservationId,
    val spotId: SpotId,
    val clientId: ClientId,
    val visitId: VisitId?,
    val status: SpotReservation.Status,
    val groupName: String?,
    val iconUrl: String?,
    val expirationTime: Instant?,
    val reservationType: ReservationType,
) {
    enum class Status {
        RESERVED,
        CONFIRMED,
    }
}
