/*
 * Gson-mapped model of an appointment carrying its schedule, client contact details, staff,
 * status, flags and audit fields, all nullable. Under Gson's default naming, most PascalCase
 * properties appear on the wire under their Kotlin names. status and genderPreference are
 * lowerCamel in Kotlin, so @SerializedName maps them to "Status" and "GenderPreference". The
 * nested enums map each constant to a display string.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

import com.google.gson.annotations.SerializedName

/**
 * StartDateTime, EndDateTime and the other DateTime fields are raw strings, so nothing here parses
 * or validates them.
 */
class AppointmentRequest(
        val Id: Int?,
        val StartDateTime: String?,
        val EndDateTime: String?,
        @SerializedName("Status")
        val status: Status?,
        val ProgramId: Int?,
        val SessionTypeId: Int?,
        val PrepTime: Int?,
        val FinishTime: Int?,
        val StaffId: Int?,
        val ClientId: Int?,
        val LocationId: Int?,
        val ClientName: String?,
        val ClientFormattedNameForSchedule: String?,
        val ClientHomePhone: String?,
        val ClientMobilePhone: String?,
        val ClientWorkPhone: String?,
        val ClientEmail: String?,
        val StaffProviderId: Int?,
        val MemberIcon: Int?,
        val MemberDetails: String?,
        val RequestedStaffId: Int?,
        val SystemClient: Boolean?,
        val Arrived: Boolean?,
        val Confirmed: Boolean?,
        val Completed: Boolean?,
        val BookedOnline: Boolean?,
        val FinderAppointment: Boolean?,
        val PaymentApplied: Boolean?,
        val Capacity: Int?,
        val Notes: String?,
        val ReservedFor: String?,
        val ReservedByClientId: Int?,
        val ReservedByClientName: String?,
        val Recurring: Boolean?,
        @SerializedName("GenderPreference")
        val genderPreference: GenderPreference?,
        val ResourceIds: Array<Int>?,
        val BookedById: Int?,
        val BookedDateTime: String?,
        val ModifiedById: Int?,
        val ModifiedDateTime: String?,
        val ConfirmedById: Int?,
        val ConfirmedDateTime: String?
) {
    // Each constant has its own wire string; for example, NO_SHOW is written as "NoShow". Gson
    // reads a string matching none of them as null.
    enum class Status {
        @SerializedName("Booked")
        BOOKED,
        @SerializedName("Completed")
        COMPLETED,
        @SerializedName("Confirmed")
        CONFIRMED,
        @SerializedName("Arrived")
        ARRIVED,
        @SerializedName("NoShow")
        NO_SHOW,
        @SerializedName("Cancelled")
        CANCELLED
    }

    // The wire values are None, Male and Female. AppointmentRequestConfirmation reuses this enum.
    enum class GenderPreference {
            @SerializedName("None")
            NONE,
            @SerializedName("Male")
            MALE,
            @SerializedName("Female")
            FEMALE
    }
}
