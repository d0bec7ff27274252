/*
 * Names a group by a required code and an optional display name.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomLayoutGroup(
    val groupCode: String,
    val groupName: String?
)
