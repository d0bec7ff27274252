/*
 * Models a room grid as ordered groups of spots, together with the current group selection, spot
 * selection and fill-order restriction. The flattened spots, their reservations and the selected
 * spot or group are computed lazily on first access and then cached for this instance.
 * Reservations come from the flattened spot list, so client lookups follow group order.
 */
package com.galrelor.pickaspot.domain

data class RoomLayout(
    val id: RoomLayoutId,
    val rowCount: Int,
    val columnCount: Int,
    val groups: List<Group>,
    val roomElements: List<RoomElement>,
    val staff: Staff?,
    val name: String?,
    val description: String?,
    val groupRestriction: GroupRestriction = GroupRestriction.None,
    val groupSelection: GroupSelection = GroupSelection.All,
    val spotSelection: SpotSelection = SpotSelection.None,
) {
    val spots: List<Spot> by lazy {
        buildList {
            groups.forEach {
                addAll(it.spots)
            }
        }
    }

    val reservations: List<SpotReservation> by lazy {
        buildList {
            spots.mapNotNull(Spot::reservation)
                .let(::addAll)
        }
    }

    /**
     * Ignores spots without icons, so icon ids a, a plus one iconless spot give true, while a and
     * b give false.
     */
    val uniformSpotType: Boolean by lazy {
        spots.mapNotNull { spot -> spot.icon?.id }
            .distinct()
            .let { it.isEmpty() || it.size == 1 }
    }

    val selectedSpot by lazy {
        when (val spotSelection = spotSelection) {
            is SpotSelection.Single -> spots.find { it.id == spotSelection.spotId }
            else -> null
        }
    }

    val selectedGroup by lazy {
        when (groupSelection) {
            GroupSelection.All -> null
            is GroupSelection.Single -> groups.find { it.id == groupSelection.groupId }
        }
    }

    fun isViolatingGroupRestriction(spotId: SpotId): Boolean {
        return when (groupRestriction) {
            is GroupRestriction.FillInOrder -> {
                // Takes the first group in fill order that has a free spot; if no group has one,
                // every spot is rejected.
                val selectedGroup = groupRestriction
                    .orderGroups(groups)
                    .firstOrNull { it.hasAvailableSpots }
                    ?.spots
                    ?: return true

                selectedGroup.all { it.id != spotId }
            }

            else -> false
        }
    }

    /**
     * A null client never matches, so it always returns null.
     */
    fun reservationFor(clientId: ClientId?): SpotReservation? {
        return reservations.firstOrNull { reservation ->
            clientId != null && reservation.clientId == clientId
        }
    }
}
