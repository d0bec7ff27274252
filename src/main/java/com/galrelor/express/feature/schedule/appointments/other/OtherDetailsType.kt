/*
 * Two kinds of extra details: add-ons, and other appointments today.
 */
package com.galrelor.express.feature.schedule.appointments.other

enum class OtherDetailsType {
    ADD_ONS,
    OTHER_APPOINTMENTS_TODAY
}
