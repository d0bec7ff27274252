/*
 * Converts API reservations into domain spot reservations, one per input, with the list variant
 * keeping input order.
 */
package mapping

import model.ClientId
import model.ReservationHash
import model.ReservationNoteMapper
import model.SpotId
import com.galrelor.pickaspot.api.model.Reservation
import com.galrelor.pickaspot.domain.SpotReservation
import java.time.Instant

fun Reservation.toDomainReservation(): SpotReservation {

    return SpotReservation(
        id = ReservationHash.fromString(reservationId),
        spotId = SpotId.fromString(spot.spotNumber.toString()),
        clientId = ClientId.fromString(memberExternalId),
        reservationNoteId = reservationExternalId?.let {
            // A note id is set only when an external reservation id exists. Status is CONFIRMED
            // when isConfirmed is true, otherwise RESERVED. A present expiration string must parse
            // as an ISO-8601 instant, or Instant.parse throws.
            ReservationNoteMapper.fromString(
                it
            )
        },
        status =
            if (this.isConfirmed) SpotReservation.Status.CONFIRMED
            else SpotReservation.Status.RESERVED,
        groupCode = spot.groupCode,
        spotAlias = spot.spotAlias,
        expirationDate = expirationDate?.let{ Instant.parse(it) },
        type = reservationType.toDomainReservationType()
    )
}

fun List<Reservation>.toDomainReservations(): List<SpotReservation> {
    return map { it.toDomainReservation() }
}
