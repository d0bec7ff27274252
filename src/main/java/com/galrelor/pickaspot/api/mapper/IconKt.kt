/*
 * Maps API icons and their categories to domain icons, and finds the staff icon in a converted
 * list.
 */
package com.galrelor.pickaspot.api.mapper

import com.galrelor.pickaspot.domain.Icon
import com.galrelor.pickaspot.domain.IconCategory

/**
 * First icon in the STAFF category, or null when there is none.
 */
internal val List<Icon>.staffIcon
    get() = find { it.category == IconCategory.STAFF }

/**
 * The API's INSTRUCTOR and ROOM_OBJECT categories are renamed to STAFF and ROOM_ELEMENT.
 */
fun com.galrelor.pickaspot.api.model.IconCategory.toDomain() = when (this) {
    com.galrelor.pickaspot.api.model.IconCategory.INSTRUCTOR -> IconCategory.STAFF
    com.galrelor.pickaspot.api.model.IconCategory.ROOM_OBJECT -> IconCategory.ROOM_ELEMENT
    com.galrelor.pickaspot.api.model.IconCategory.OTHER -> IconCategory.OTHER
    com.galrelor.pickaspot.api.model.IconCategory.EQUIPMENT -> IconCategory.EQUIPMENT
}

fun com.galrelor.pickaspot.api.model.Icon.toDomain() =
    Icon(iconId, sourceFile, iconCategory.toDomain())

fun List<com.galrelor.pickaspot.api.model.Icon>.toDomain() =
    map { icon -> icon.toDomain() }
