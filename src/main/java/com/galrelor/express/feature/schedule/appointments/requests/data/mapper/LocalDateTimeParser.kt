package com.galrelor.express.feature.schedule.appointments.requests.data.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Parses strings to LocalDateTime.
 * By default, uses DateTimeFormatter.ISO_LOCAL_DATE_TIME.
 * Throws an IllegalArgumentException if parsing fails.
 */
object LocalDateTimeParser {

    fun parse(
        value: CharSequence?,
        formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    ): LocalDateTime =
        try {
            // A null value also fails here and is rethrown below, so callers see only
            // IllegalArgumentException.
            LocalDateTime.parse(value, formatter)
        } catch (e: Exception) {
            throw IllegalArgumentException("Invalid datetime: $value", e)
        }

    /**
     * Same as [parse] but throws a custom IllegalArgumentException message if parsing fails.
     */
    inline fun parseOrElse(
        value: CharSequence?,
        formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME,
        lazyMessage: () -> Any
    ): LocalDateTime =
        try {
            // Being inline, lazyMessage runs only when parsing fails.
            LocalDateTime.parse(value, formatter)
        } catch (e: Exception) {
            throw IllegalArgumentException(lazyMessage().toString(), e)
        }
}
