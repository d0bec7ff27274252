package com.galrelor.pickaspot.domain

/**
 * Filler group restriction determines the set of groups that available for spot selection
 */
sealed class GroupRestriction {
    object None : GroupRestriction()

    class FillInOrder(
        val order: List<GroupId>
    ) : GroupRestriction() {
        fun orderGroups(groups: List<Group>): List<Group> {
            // Ids with no matching group are dropped, and groups not listed in order are left out.
            return order.mapNotNull { groupId -> groups.firstOrNull { it.id == groupId } }
        }
    }
}
