/*
 * Models the subscription reply and maps it to the stored row for a location and staff pair.
 */
package com.galrelor.express.feature.externalcalendar.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeStaffResponse(
    val subscriptionId: String?
)

fun SubscribeStaffResponse.toDbModel(locationId: String, staffId: String) = CalendarSubscription(locationId, staffId, subscriptionId)
