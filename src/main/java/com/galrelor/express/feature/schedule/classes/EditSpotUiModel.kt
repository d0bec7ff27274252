/*
 * Converts a Visit and its class's spots into a Parcelable model for changing a client's spot.
 * Visit.toDto copies the ids and the client name and maps the visit's own spot. It also maps the
 * class spot list, which is filtered to available spots and sorted by number. It then picks MEMBER
 * or GUEST through getReservationType.
 */
@file:JvmName("EditSpotUiModelKt")

package com.galrelor.express.feature.schedule.classes

import android.os.Parcelable
import com.galrelor.mbbizsdk.models.soap.Visit
import com.galrelor.pickaspot.domain.ClientId
import com.galrelor.pickaspot.domain.ReservationType
import com.galrelor.pickaspot.domain.Spot
import kotlinx.parcelize.Parcelize

@Parcelize
data class EditSpotUiModel(
    val classId: String,
    val visitId: String,
    val clientId: String,
    val clientName: String,
    val currentSpot: SpotUiModel?,
    val spots: List<SpotUiModel>,
    val reservationType: ReservationType = ReservationType.MEMBER
) : Parcelable

/**
 * Unavailable spots are dropped before mapping, and the result is sorted ascending by spot number.
 */
fun List<Spot>.toDto(): List<SpotUiModel> {
    return filter { it.isAvailable }
        .map { it.toDto() }
        .sortedBy { it.spotNumber }
}

/**
 * A spot without an alias uses its number as text, so spot 12 gets "12". reservationId is null
 * when the spot has no reservation.
 */
fun Spot.toDto(): SpotUiModel = SpotUiModel(
    spotId = id.value,
    spotNumber = number,
    spotAlias = alias ?: number.toString(),
    reservationId = reservation?.id?.value,
)

fun Visit.toDto(): EditSpotUiModel {
    val classId: String = classID
    val visitId: String = id
    val clientId: String = client.id
    val clientName: String = client.name
    // The visit's current spot is mapped without the availability filter and is null when the
    // visit has no spot.
    val currentSpot = spot?.toDto()
    val spots = classObject.spots.toDto()
    return EditSpotUiModel(
        classId = classId,
        visitId = visitId,
        clientId = clientId,
        clientName = clientName,
        currentSpot = currentSpot,
        spots = spots,
        reservationType = getReservationType(client.id, spot, classObject.spots)
    )
}

/**
 * This ignores the visit's current spot. If the client still holds another spot with a MEMBER
 * reservation, the new one is GUEST; otherwise it is MEMBER. For example, if the client holds spot
 * 3 as a member and the visit's spot is 5, spot 3 remains and the result is GUEST. If the visit's
 * spot is 3 and nothing else is held, the result is MEMBER.
 */
fun getReservationType(
    clientId: String,
    spot: Spot?,
    spots: List<Spot>,
): ReservationType {
    val reservationsWithoutOldOne = spots.filter {
        spot == null || it.id != spot.id
    }
    val reservationCandidate =
        reservationsWithoutOldOne.firstOrNull {
            it.isReserved
                    && it.isReservedBy(ClientId(clientId))
                    && it.reservation?.reservationType == ReservationType.MEMBER
        }

    return if (reservationCandidate != null) ReservationType.GUEST else ReservationType.MEMBER
}
