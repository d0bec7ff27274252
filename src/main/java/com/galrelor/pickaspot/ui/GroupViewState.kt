package com.galrelor.pickaspot.ui

import com.galrelor.pickaspot.domain.GroupId

// Id of the entry that stands for all groups
internal val allGroupsId = GroupId("-1")

/**
 * One row in the group list; allGroupsId marks the all-groups row.
 */
data class GroupViewState(
    val id: GroupId,
    val name: String
)
