package com.galrelor.pickaspot.domain

/**
 * Selected Groups determine the set of groups shown to the user for the current session.
 */
sealed class GroupSelection {
    object All : GroupSelection()

    /**
     * RoomLayout.selectedGroup matches on groupId only and does not check groupName.
     */
    class Single(
        val groupId: GroupId,
        val groupName: String
    ) : GroupSelection()
}
