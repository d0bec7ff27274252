/*
 * Models an availability schedule as it arrives in JSON, with dates and times of day held as
 * separate strings. At construction it combines each date and time pair into a LocalDateTime.
 */
package com.galrelor.express.feature.appointments.api.models

import com.galrelor.express.util.toLocalDateTime
import com.galrelor.express.util.toLocalTime
import com.squareup.moshi.JsonClass

import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AvailabilitySchedule(
    val AvailabilityScheduleId: String,
    val LocationReference: Int,
    val StaffReference: Int,
    val DaysOfWeek: List<String>,
    val StartTime: String,
    val EndTime: String,
    val StartDate: String,
    val EndDate: String,
    val GroupId: Int,
    val Updated: String?,
    val Created: String?,
    val Status: Int,
    val ServiceCategoryReferences: String?
) {
    /**
     * Takes only the date part of StartDate and the time from StartTime; if the date helper yields
     * null, LocalDateTime.of throws, and that or any parse failure leaves this field null instead
     * of failing construction.
     */
    val startDateTime: LocalDateTime? = try {
        LocalDateTime.of(StartDate.toLocalDateTime()?.toLocalDate(), StartTime.toLocalTime())
    } catch (exception: Exception) {
        null
    }

    /**
     * Same combination for the end. Since both are body properties, neither takes part in the data
     * class equals, hashCode or copy.
     */
    val endDateTime: LocalDateTime? = try {
        LocalDateTime.of(EndDate.toLocalDateTime()?.toLocalDate(), EndTime.toLocalTime())
    } catch (exception: Exception) {
        null
    }
}
