package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.Reservation
import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.api.model.RoomLayoutGridCellContent
import com.galrelor.pickaspot.domain.Coordinate
import com.galrelor.pickaspot.domain.GroupId
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.Spot.Availability
import com.galrelor.pickaspot.domain.Spot.Availability.Available
import com.galrelor.pickaspot.domain.Spot.Availability.Unavailable
import com.galrelor.pickaspot.domain.SpotId

/**
 * A reservation takes precedence, so a reserved spot whose isAvailable is false still comes out as
 * Reserved rather than Disabled.
 */
internal fun com.galrelor.pickaspot.api.model.Spot.extractAvailability(reservation: Reservation?): Availability = when {
    reservation != null -> Unavailable.Reserved(reservation.toDomain())
    !isAvailable        -> Unavailable.Disabled
    else                -> Available
}

/**
 * Given a [RoomLayoutGridCell] list, extract just the ones with spots,
 * and create the corresponding [Spot] objects from them.
 */
internal fun List<RoomLayoutGridCell>.extractSpots(
    icons: List<Icon>,
    reservations: List<Reservation>
): Map<GroupId, List<Spot>> = filter { it.cellContent == RoomLayoutGridCellContent.SPOT }
    .groupBy { it.spot?.groupCode ?: DEFAULT_GROUP_ID.value }
    .mapValues { (_, cells) ->
        cells.map { cell ->
            // if this spot contains no spot information (but is a spot?) shout about this real quick and loudly
            val spot = cell.spot
                ?: error("cellContent was :${cell.cellContent} but no spot provided")
            val coordinate = cell.extractCoordinate()
            // Only the first reservation with this spot number is used. With no match,
            // availability falls back to isAvailable.
            val reservation = reservations.firstOrNull { it.spot.spotNumber == spot.spotNumber }
            // The icon is null when no icon id equals the cell's iconId.
            val icon = icons.firstOrNull { it.id == cell.iconId }

            spot.toDomain(coordinate, reservation, icon)
        }
    }
    .mapKeys { (groupCode, _) -> GroupId(groupCode) }


/**
 * The id is the spot number as text, so two spots with the same number get equal ids.
 */
internal fun com.galrelor.pickaspot.api.model.Spot.toDomain(
    coordinate: Coordinate,
    reservation: Reservation?,
    icon: Icon?
): Spot = Spot(
    id = SpotId(spotNumber.toString()),
    number = spotNumber,
    alias = spotAlias,
    availability = extractAvailability(reservation),
    coordinate = coordinate,
    icon = icon
)
