/*
 * Converts an API class payload into the domain Class, turning each grid cell that holds a spot
 * into a domain Spot. Reservations are converted once up front and then looked up by spot number,
 * so a spot's availability and icon asset both depend on whether a matching reservation exists.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.domain.Class
import com.galrelor.pickaspot.domain.ClassInstanceId
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.ClassLocationId
import com.galrelor.pickaspot.domain.ClassSiteId
import com.galrelor.pickaspot.domain.Coordinate
import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.IconCategory
import com.galrelor.pickaspot.domain.Spot
import com.galrelor.pickaspot.domain.SpotId
import com.galrelor.pickaspot.domain.SpotReservation

/**
 * Cells without a spot are skipped, and a missing layout, grid or cell list yields an empty spot
 * list.
 */
internal fun com.galrelor.pickaspot.api.model.Class.toDomain(): Class {
    val domainReservations = reservations?.toDomain()
    val roomLayoutSpots = buildList {
        roomLayout?.roomLayoutGrid?.cells?.forEach { cell ->
            cell.spot?.let { spot ->
                this.add(
                    createSpot(
                        spot = spot,
                        roomLayoutGridCell = cell,
                        reservation = domainReservations?.let { findReservation(spot.spotNumber.toString(), it) }
                    )
                )
            }
        }
    }

    // The external id takes precedence, and classId is used only when classExternalId is null.
    return Class(
        classInstanceId = ClassInstanceId(classExternalId ?: classId),
        classLocation = ClassLocation(
            locationId = ClassLocationId(locationId.toString()),
            siteId = ClassSiteId(siteId.toString())
        ),
        spots = roomLayoutSpots
    )
}

/**
 * A reservation marks the spot Reserved and supplies the icon's asset URL; without one the spot is
 * Available and the asset URL is empty.
 */
internal fun createSpot(
    spot: com.galrelor.pickaspot.api.model.Spot,
    roomLayoutGridCell: RoomLayoutGridCell,
    reservation: SpotReservation?
) = Spot(
    id = SpotId(spot.spotNumber.toString()),
    number = spot.spotNumber,
    alias = spot.spotAlias,
    availability = if (reservation != null) Spot.Availability.Unavailable.Reserved(
        reservation
    ) else Spot.Availability.Available,
    coordinate = Coordinate(roomLayoutGridCell.row, roomLayoutGridCell.column),
    icon = Icon(
        id = roomLayoutGridCell.iconId.toString(),
        assetUrl = reservation?.iconUrl ?: "",
        category = IconCategory.EQUIPMENT
    )
)

/**
 * Matches on the string form of the spot number, so spot 7 is found by a reservation whose spotId
 * value is "7"; returns the first match or null.
 */
internal fun findReservation(id: String, list: List<SpotReservation>) =
    list.find { it.spotId.value == id }
