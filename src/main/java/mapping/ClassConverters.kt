package mapping

import model.ClassId
import model.ClassLengthMapper
import model.ClassLocationIds
import model.Coordinate
import model.Icon
import model.SpotId
import com.galrelor.pickaspot.api.model.Class
import com.galrelor.pickaspot.api.model.RoomLayoutGridCell
import com.galrelor.pickaspot.api.model.Spot
import com.galrelor.pickaspot.domain.ClassLocation
import com.galrelor.pickaspot.domain.IconCategory
import com.galrelor.pickaspot.domain.SpotReservation
import com.galrelor.pickaspot.domain.Class as DomainClass
import com.galrelor.pickaspot.domain.Spot as DomainSpot

/**
 * Builds a domain spot from a grid cell and its spot: it is Reserved exactly when a reservation is
 * passed, and the cell's row and column become its coordinate.
 */
fun toDomainSpot(
    spot: Spot,
    roomLayoutGridCell: RoomLayoutGridCell,
    reservation: SpotReservation?,
): DomainSpot = DomainSpot(
    id = SpotId.fromString(spot.spotNumber.toString()),
    number = spot.spotNumber,
    alias = spot.spotAlias,
    availability = if (reservation != null) {
        DomainSpot.Availability.Unavailable.Reserved(reservation)
    } else {
        DomainSpot.Availability.Available
    },
    coordinate =
        Coordinate(
            row = roomLayoutGridCell.row,
            column = roomLayoutGridCell.column
        ),
    icon = Icon(
        id = roomLayoutGridCell.iconId.toString(),
        name = reservation?.spotTypeIcon ?: "",
        category = IconCategory.EQUIPMENT
    )
)

// Helper function to find a reservation by spot id
fun findReservation(id: String, list: List<SpotReservation>): SpotReservation? =
    list.find { it.spotId == id }

/**
 * If reservations is null every spot comes out Available, and if any link in the layout chain is
 * null the spot list is empty.
 */
fun Class.toDomainClass(): DomainClass {
    // Map reservations using the reservation mapper
    val domainReservations = reservations?.toDomainReservations()
    val statuses = mutableListOf<DomainSpot>()

    roomLayout?.roomLayoutGrid?.cells?.forEach { roomLayoutGridCell ->
        val spot = roomLayoutGridCell.spot
        // Cells without a spot add nothing, so the list can be shorter than the grid.
        if (spot != null) {
            statuses.add(
                toDomainSpot(
                    spot,
                    roomLayoutGridCell,
                    domainReservations?.let { findReservation(spot.spotNumber.toString(), it) }
                )
            )
        }
    }

    // The external class id is used when present, otherwise the plain class id.
    return DomainClass(
       id = ClassId.fromString(classExternalId ?: classId),
        location = ClassLocation(
            ClassLocationIds.fromString(locationId.toString()),
            ClassLengthMapper.fromString(siteId.toString())
        ),
        spots = statuses
    )
}
