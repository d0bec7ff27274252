/*
 * Converts between date strings and date objects, both for display and for API traffic, using the
 * pattern constants declared at the top. Most helpers catch every exception and fall back to null,
 * an empty string or the input text, so callers must handle those results. Class.formatDate and
 * Class.formatTime first clone the class start and end into the class zone and pass them through
 * CalendarUtils.correct with the local zone. Only then do they format; formatTime hands the
 * corrected pair to formatDuration.
 */
package com.galrelor.express.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateFormat
import com.galrelor.express.R
import com.galrelor.mbbizsdk.models.soap.Class
import platform.hasSameOffset
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * These are SimpleDateFormat and DateTimeFormatter patterns: lowercase hh is the 12-hour clock
 * that pairs with the a marker, and uppercase HH is the 24-hour clock used by the API patterns.
 */
const val SHORT_SENTENCE_DATE_FORMAT = "MMM d, yyyy"
const val LONG_SENTENCE_DATE_FORMAT = "EEE, MMM d, yyyy"
const val DEFAULT_SENTENCE_DATE_FORMAT = "MMMM d, yyyy"
const val DEFAULT_DATE_FORMAT = "MM/dd/yyyy"
const val SHORT_DATE_FORMAT = "MM/dd/yy"
const val LONG_DATE_FORMAT = "EEE, MM/dd/yyyy"
const val LONGER_DATE_FORMAT = "EEEE, MM/dd/yyyy"
const val EXTRA_SHORT_DATE_FORMAT = "M/d/yy"
const val YEAR_FORMAT = "yyyy"
const val SHORT_MONTH_FORMAT = "MMM"
const val LONG_MONTH_FORMAT = "MMMM"
const val SHORT_DAY_OF_WEEK_FORMAT = "EEE"
const val LONG_DAY_OF_WEEK_FORMAT = "EEEE"
const val SHORT_TIME_FORMAT = "hh:mm"
const val DEFAULT_TIME_FORMAT = "hh:mm a"
const val DEFAULT_DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm:ss a"
const val SHORT_API_FORMAT = "yyyy-MM-dd HH:mm"
const val DEFAULT_API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
const val LONG_API_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
const val API_DATE_FORMAT = "yyyy-MM-dd"
const val SHORT_24HOUR_TIME_FORMAT = "HH:mm"
const val LONG_TIME_FORMAT = "hh:mm:ss a"

/**
 * A new SimpleDateFormat is built on each call because instances are not thread-safe. Any failure,
 * such as a bad pattern or unparsable text, yields null.
 */
@JvmOverloads
@SuppressLint("SimpleDateFormat")
fun String.formatApiDate(format: String = DEFAULT_API_FORMAT, locale: Locale = Locale.getDefault()): Date? {
    return try {
        SimpleDateFormat(format, locale).parse(this)
    } catch (e: Exception) {
        null
    }
}

@JvmOverloads
@SuppressLint("SimpleDateFormat")
fun Date.formatToApiDate(format: String = DEFAULT_API_FORMAT, locale: Locale = Locale.getDefault()): String? {
    return try {
        SimpleDateFormat(format, locale).format(this)
    } catch (e: Exception) {
        null
    }
}

/**
 * A LocalDate has no time fields, so only date-only patterns such as API_DATE_FORMAT succeed here;
 * a pattern asking for hours or minutes throws and returns null.
 */
@JvmOverloads
@SuppressLint("SimpleDateFormat")
fun LocalDate.formatToApiDate(format: String = DEFAULT_API_FORMAT, locale: Locale = Locale.getDefault()): String? {
    return try {
        format(DateTimeFormatter.ofPattern(format, locale))
    } catch (e: Exception) {
        null
    }
}

fun getFormattedDate(date: LocalDate): String {
    return try {
        // The Elvis fallback to Locale.US covers a null default locale, and any formatting failure
        // yields an empty string.
        date.format(DateTimeFormatter.ofPattern(SHORT_SENTENCE_DATE_FORMAT, Locale.getDefault() ?: Locale.US))
    } catch (e: Exception) {
        ""
    }
}

fun getFormattedDate(timestamp: Long): String {
    // The instant is converted to a date in the device zone, so one timestamp can fall on
    // different days for users in different zones.
    val timeInLong = Instant.ofEpochMilli(timestamp)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
    return try {
        timeInLong.format(DateTimeFormatter.ofPattern(SHORT_SENTENCE_DATE_FORMAT, Locale.getDefault() ?: Locale.US))
    } catch (e: Exception) {
        ""
    }
}

@JvmOverloads
@SuppressLint("SimpleDateFormat")
fun Date.toViewDate(format: String, locale: Locale = Locale.getDefault()): String? {
    return try {
        // The format argument acts as a skeleton, and Android rearranges its fields into the order
        // the locale expects. If that throws, the raw pattern is applied through formatToApiDate.
        val bestDateTimePattern = DateFormat.getBestDateTimePattern(locale, format)
        DateFormat.format(bestDateTimePattern, this).toString()
    } catch (e: Exception) {
        formatToApiDate(format, locale)
    }
}

/**
 * With the defaults and matching offsets, a start of 9:00 and an end of 10:30 AM give "09:00 -
 * 10:30 am". When the offsets differ, the end time uses differentTimeZoneEndFormat, which adds a
 * zone name by default.
 */
@JvmOverloads
@SuppressLint("SimpleDateFormat")
fun formatDuration(
    startTime: Calendar,
    endTime: Calendar,
    formatTimeZone: TimeZone = startTime.timeZone,
    localTimeZone: TimeZone = TimeZone.getDefault(),
    startFormat: String = "hh:mm",
    endFormat: String = "hh:mm a",
    differentTimeZoneEndFormat: String = "hh:mm a z",
    lowerCaseAmPm: Boolean = true,
    durationFormat: String = "%s - %s"
): String {
    val sdf = SimpleDateFormat(startFormat, Locale.getDefault())

    sdf.timeZone = formatTimeZone
    val startTimeFormatted: String = sdf.format(startTime.time)

    val endTimeFormatted: String

    // The offsets are compared at the start instant, so a daylight-saving shift is judged at that
    // moment. One formatter is reused, and applyPattern keeps the formatTimeZone set earlier.
    if (hasSameOffset(startTime.timeZone, localTimeZone, startTime.timeInMillis)) {
        sdf.applyPattern(endFormat)
    } else {
        sdf.applyPattern(differentTimeZoneEndFormat)
    }

    endTimeFormatted = sdf.format(endTime.time)

    var visibleTime = String.format(durationFormat, startTimeFormatted, endTimeFormatted)

    // The replacement covers the whole joined string, so an AM or PM inside a zone name is
    // lowercased too.
    visibleTime = if (lowerCaseAmPm) {
        visibleTime
            .replace("AM", "am")
            .replace("PM", "pm")
    } else {
        visibleTime
    }

    return visibleTime
}

@SuppressLint("SimpleDateFormat")
fun String.convertToFormat(
    inputFormat: String = DEFAULT_API_FORMAT,
    outputFormat: String = LONG_SENTENCE_DATE_FORMAT,
): String {
    // LocalDateTime.parse needs both date and time fields in the input, so a date-only inputFormat
    // fails. Every failure returns an empty string.
    return try {
        val localDateTime: LocalDateTime =
            LocalDateTime.parse(this, DateTimeFormatter.ofPattern(inputFormat))
        val targetFormat: DateTimeFormatter =
            DateTimeFormatter.ofPattern(outputFormat, Locale.getDefault())
        localDateTime.format(targetFormat)
    } catch (e: Exception) {
        ""
    }
}

@SuppressLint("SimpleDateFormat")
fun Calendar.convertToTimeFormat(): String {
    // This has no try block, unlike the other helpers, so an exception from formatting reaches the
    // caller.
    return SimpleDateFormat(DEFAULT_TIME_FORMAT, Locale.getDefault()).format(this.time)
}

// format the date by passing the format string as param
fun Calendar.format(format: String = DEFAULT_SENTENCE_DATE_FORMAT, locale: Locale = Locale.getDefault()): String? {
    // This can return null, because formatToApiDate returns null when formatting fails.
    return this.time.formatToApiDate(format, locale)
}

/**
 * formats the [Class] startDate.
 */
@SuppressLint("SimpleDateFormat")
 fun Class.formatDate(
    classTimeZone: TimeZone,
    formatTimeZone: TimeZone = classTimeZone,
    localTimeZone: TimeZone = TimeZone.getDefault(),
    dateFormatString: String = LONG_SENTENCE_DATE_FORMAT
): String {
    var classDate = ""

    // With no start the result is an empty string. The start is cloned into the class zone before
    // correct runs.
    if (startDateTime != null) {
        val dateFormat = SimpleDateFormat(dateFormatString, Locale.getDefault())

        dateFormat.timeZone = formatTimeZone
        classDate = dateFormat.format(
            CalendarUtils.correct(
                CalendarUtils.clone(startDateTime, classTimeZone),
                classTimeZone,
                localTimeZone
            ).time
        )

    }

    return classDate
}

/**
 * formats the [Class] startTime along with endTime.
 */
 fun Class.formatTime(
    context: Context,
    classTimeZone: TimeZone,
    formatTimeZone: TimeZone = classTimeZone,
    localTimeZone: TimeZone = TimeZone.getDefault()
): String {
    var classTime = ""
    // The result stays empty unless both ends exist, and a TBD class returns its acronym before
    // any time conversion.
    if (startDateTime != null && endDateTime != null) {
        when {
            isTbd -> {
                classTime = context.getString(R.string.to_be_determined_acronym)
            }
            else -> {
                val startTime = CalendarUtils.correct(
                    CalendarUtils.clone(startDateTime, classTimeZone), classTimeZone, localTimeZone
                )

                val endTime = CalendarUtils.correct(
                    CalendarUtils.clone(endDateTime, classTimeZone), classTimeZone, localTimeZone
                )

                classTime = formatDuration(startTime, endTime, formatTimeZone, localTimeZone)
            }
        }
    }
    return classTime
}
@SuppressLint("SimpleDateFormat")
fun getLocaleAbbreviatedDayName(day: String): String {
    // The day name is parsed in English and formatted again as an abbreviation in the device
    // locale, so "Monday" becomes "Mon" under an English locale. On failure the input is returned
    // unchanged.
    val sourceFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)

    var finalDate = day

    try {
        val formattedDate: Date? = sourceFormat.parse(day)

        val targetFormat = SimpleDateFormat(SHORT_DAY_OF_WEEK_FORMAT, Locale.getDefault()).format(formattedDate)

        finalDate = targetFormat
    } catch (e: Exception) {
        // keep the unparsed day name
    }
    return finalDate
}

fun String.toFormattedDateWithOrdinal(
    inputFormat: String = DEFAULT_API_FORMAT,
    context: Context
): String {
    return try {
        // The month name is always English, while the suffix comes from getDaySuffix and the
        // context; on any failure the original string is returned.
        val parsedDate = LocalDateTime.parse(this, DateTimeFormatter.ofPattern(inputFormat))
        val day = parsedDate.dayOfMonth
        val monthName = parsedDate.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH)
        val year = parsedDate.year
        val suffix = getDaySuffix(day, context)
        "$day$suffix $monthName $year"
    } catch (e: Exception) {
        this
    }
}

fun String.toLocalDateTime(
    formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
): LocalDateTime? {
    return try {
        // ISO_LOCAL_DATE_TIME is the default, and null means the text did not match the formatter.
        LocalDateTime.parse(this, formatter)
    } catch (e: Exception) {
        null
    }
}

fun String.toLocalTime(
        formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_TIME
    ): LocalTime? {
        return try {
            // ISO_LOCAL_TIME is the default, and unparsable text returns null.
            LocalTime.parse(this, formatter)
        } catch (e: Exception) {
            null
        }
    }
