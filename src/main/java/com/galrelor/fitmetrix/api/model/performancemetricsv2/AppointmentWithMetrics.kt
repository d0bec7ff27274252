/*
 * Holds one appointment record mapped from upper-case JSON keys; date-times stay as unparsed
 * strings and the nested metrics block is optional.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable; only appointmentId has a default, -1, which applies when the key is
 * absent from the JSON, not when the key is present with a null value.
 */
@JsonClass(generateAdapter = true)
data class AppointmentWithMetrics(
    @Json(name = "APPOINTMENTID")
    val appointmentId: Long? = -1,
    @Json(name = "CHECKEDIN")
    val checkedIn: Boolean?,
    @Json(name = "ENDDATETIME")
    val endDateTime: String?,
    @Json(name = "EXTERNALID")
    val externalId: String?,
    @Json(name = "HASMETRICS")
    val hasMetrics: Boolean?,
    @Json(name = "ISAPPOINTMENT")
    val isAppointment: Boolean?,
    @Json(name = "NAME")
    val name: String?,
    @Json(name = "STARTDATETIME")
    val startDateTime: String?,
    @Json(name = "ACTIVITYTYPENAME")
    val activityTypeName: String?,
    @Json(name = "ACTIVITYTYPEID")
    val activityTypeId: Int?,
    @Json(name = "ACTUALSTARTDATETIME")
    val actualStartDateTime: String?,
    @Json(name = "ACTUALENDDATETIME")
    val actualEndDateTime: String?,
    @Json(name = "METRICS")
    val metrics: Metrics?
)
