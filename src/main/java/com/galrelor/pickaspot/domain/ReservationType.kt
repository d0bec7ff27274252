/*
 * Kinds of reservation; each SpotReservation carries exactly one of these.
 */
package com.galrelor.pickaspot.domain

enum class ReservationType {
    MEMBER,
    GUEST,
    INSTRUCTOR,
    FAMILY_MEMBER,
}
