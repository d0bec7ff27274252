/*
 * Reservation kinds; each constant reads from and writes to the capitalized JSON string named by
 * its @Json annotation.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ReservationType {
    @Json(name = "Member")
    MEMBER,
    @Json(name = "Guest")
    GUEST,
    @Json(name = "Instructor")
    INSTRUCTOR,
    @Json(name = "FamilyMember")
    FAMILY_MEMBER
}
