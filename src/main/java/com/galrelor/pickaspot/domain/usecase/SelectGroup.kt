/*
 * Rewrites spot availability across every group of a layout and records which group, if any, is
 * selected. Spots in the chosen group, or in all groups when none is given, turn from
 * OutsideGroupSelection back to Available. Available spots in other groups become
 * OutsideGroupSelection. Other availability states pass through untouched either way.
 */
package com.galrelor.pickaspot.domain.usecase

import com.galrelor.pickaspot.domain.Group
import com.galrelor.pickaspot.domain.GroupSelection
import com.galrelor.pickaspot.domain.RoomLayout
import com.galrelor.pickaspot.domain.Spot.Availability.Available
import com.galrelor.pickaspot.domain.Spot.Availability.Unavailable.OutsideGroupSelection
import com.galrelor.pickaspot.domain.exception.GroupNotFoundException

/**
 * Restrict the available spots to the given group, or re-enable spots
 * that were disabled by a previous group selection
 */
class SelectGroup {

    operator fun invoke(roomLayout: RoomLayout, group: Group? = null): RoomLayout {
        // An unknown group fails fast with GroupNotFoundException. Only the id is compared, so a
        // group with the same id but other fields still matches.
        if (group != null && roomLayout.groups.none { it.id == group.id }) {
            throw GroupNotFoundException
        }

        val groups = roomLayout.groups.map { g ->
            g.copy(
                spots = buildList(g.spots.size) {
                    // For example, selecting group B in a layout with groups A and B leaves B's
                    // spots open and marks A's Available spots OutsideGroupSelection. Calling
                    // again with null reopens them.
                    if (group == null || g.id == group.id) {
                        g.spots.forEach { s ->
                            add(
                                s.copy(
                                    availability = if (s.availability == OutsideGroupSelection) {
                                        Available
                                    } else {
                                        s.availability
                                    },
                                ),
                            )
                        }
                    } else {
                        g.spots.forEach { s ->
                            add(
                                s.copy(
                                    availability = if (s.availability is Available) {
                                        OutsideGroupSelection
                                    } else {
                                        s.availability
                                    },
                                ),
                            )
                        }
                    }
                },
            )
        }

        val groupRestriction =
            group?.let { GroupSelection.Single(groupId = it.id, groupName = it.name) }
                ?: GroupSelection.All

        return roomLayout.copy(
            groups = groups,
            groupSelection = groupRestriction,
        )
    }
}
