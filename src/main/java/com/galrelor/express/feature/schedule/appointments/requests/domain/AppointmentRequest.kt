/*
 * Models an appointment request as a domain value, borrowing the SDK response's Status and
 * GenderPreference enums, with a nested client that exposes one contact phone.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain

import com.galrelor.mbbizsdk.models.rest.schedule.appointments.AppointmentRequest as AppointmentRequestResponse
import java.time.LocalDateTime

data class AppointmentRequest(
    val id: String,
    val status: AppointmentRequestResponse.Status?,
    val staffId: String,
    val locationId: String,
    val programId: String,
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime,
    val recurring: Boolean,
    val client: Client,
    val sessionTypeId: String,
    val resourceIds: List<String>,
    val notes: String?,
    val prepTime: Int?,
    val finishTime: Int?,
    val reservedFor: String?,
    val reservedByClientId: String?,
    val genderPreference: AppointmentRequestResponse.GenderPreference?
) {
    data class Client(
        val id: String,
        val name: String,
        val formattedName: String?,
        val email: String?,
        val homePhone: String?,
        val mobilePhone: String?,
        val workPhone: String?
    ) {
        /**
         * Picks the first non-null number, mobile before home before work; with mobile null and
         * home "555" the result is "555", and it is null only when all three are null.
         */
        val phone: String? get() = mobilePhone ?: homePhone ?: workPhone
    }
}
