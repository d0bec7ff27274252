/*
 * Holds the settings of a repeating schedule: start and end date, start time, interval, how it
 * ends, an occurrence cap, selected days and three flags. These are mapped to PascalCase JSON
 * keys, and toLogAttributes flattens the schedule part into string attributes for telemetry.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import telemetry.Breadcrumb.CustomKey

/**
 * Moshi codegen builds OptionsJsonAdapter from this class. The Kotlin defaults below apply only
 * when the JSON key is absent.
 */
@JsonClass(generateAdapter = true)
data class Options(
    @Json(name = "StartDate")
    val startDate: String,

    @Json(name = "EndDate")
    val endDate: String,

    @Json(name = "StartTime")
    val startTime: String,

    @Json(name = "FrequencyInterval")
    val frequencyInterval: Int,

    @Json(name = "EndBy")
    val endBy: EndBy,

    @Json(name = "MaxOccurrence")
    val maxOccurrence: Int = 0,

    @Json(name = "SelectedDays")
    val selectedDays: List<String>,

    @Json(name = "IsApplyPayment")
    val isApplyPayment: Boolean = false,

    @Json(name = "BookingSource")
    val bookingSource: String = "Business App",

    @Json(name = "IsSendConfirmationNotification")
    val isSendConfirmationNotification: Boolean = true
) {
    /**
     * The interval gets a singular or plural unit. For example, 2 gives "2 weeks", while 1 and 0
     * both give "1 week" and "0 week". The selected days are joined with ", ". The flags and
     * bookingSource are left out.
     */
    fun toLogAttributes(): Map<CustomKey, String> {
        return mapOf(
            CustomKey("startDate") to startDate,
            CustomKey("startTime") to startTime,
            CustomKey("repeatEvery") to "$frequencyInterval ${if (frequencyInterval > 1) "weeks" else "week"}",
            CustomKey("repeatOn") to selectedDays.joinToString(),
            CustomKey("repeatTimes") to maxOccurrence.toString(),
            CustomKey("endBy") to endBy.name,
            CustomKey("endDate") to endDate
        )
    }
}
