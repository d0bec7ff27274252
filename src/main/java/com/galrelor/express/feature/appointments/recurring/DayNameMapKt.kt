/*
 * Maps English weekday names to string resource ids for localized day labels.
 */
@file:JvmName("DayNameMapKt")

package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.R

/**
 * Keys are case-sensitive full English names, so a lookup with any other spelling returns null.
 */
val dayNameMap: Map<String, Int> = mapOf(
    "Monday" to R.string.monday,
    "Tuesday" to R.string.tuesday,
    "Wednesday" to R.string.wednesday,
    "Thursday" to R.string.thursday,
    "Friday" to R.string.friday,
    "Saturday" to R.string.saturday,
    "Sunday" to R.string.sunday
)
