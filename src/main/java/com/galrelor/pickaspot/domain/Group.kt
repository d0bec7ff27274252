package com.galrelor.pickaspot.domain

/**
 * Describes a group of [Spot]s.
 *
 * @property id ID for this [Group].
 * @property name String name of this [Group].
 * @property spots List of all [Spot]s for this [Group].
 */
public data class Group(
    val id: GroupId,
    val name: String,
    val spots: List<Spot>,
) {
    /**
     * True if this group contains a [Spot] that isn't currently reserved.
     */
    public val hasAvailableSpots: Boolean
        get() = spots.any { !it.isReserved }

}
