/*
 * Four fixed category values; any when over them must handle each constant.
 */
package com.galrelor.pickaspot.domain

enum class IconCategory {
    STAFF, EQUIPMENT, ROOM_ELEMENT, OTHER
}
