/*
 * Turns strings into bitmaps and localized display dates, and sends feature breadcrumbs to the
 * logging library under the fixed client-forms name and feature. The converters never throw. The
 * bitmap converter returns null when decoding fails, and each date converter returns its input
 * unchanged.
 */
package com.galrelor.ixreza.ui

import android.graphics.Bitmap
import android.text.format.DateFormat
import android.util.Base64

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.Action
import com.galrelor.lumber.breadcrumb.Status
import com.galrelor.lumber.breadcrumb.BreadcrumbFeature
import com.galrelor.lumber.breadcrumb.BreadcrumbName
import com.galrelor.lumber.breadcrumb.BreadcrumbRegion
import com.galrelor.lumber.breadcrumb.NewRelicLog
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.text.substringAfter

const val CLIENT_FORMS_VALUE = "client-forms"
const val CLIENT_FORMS = "Client Forms"

fun String.toBitmap(): Bitmap? {
    return try {
        // Only the text after the first "base64," marker is decoded, which drops a data-URI
        // prefix. With no marker, the whole string is decoded. Invalid Base64 throws into the
        // catch and yields null.
        val decodedString = Base64.decode(substringAfter("base64,"), Base64.NO_WRAP)
        BitmapFactoryInstrumentation.decodeByteArray(decodedString, 0, decodedString.size)
    } catch (e: Exception) {
        null
    }
}

fun String.toLogDate(): String {
    try {
        val format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        // The trailing Z is matched only as literal text, so the zone is set to UTC by hand. The
        // result is then shown in the device's zone and locale.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = simpleDateFormat.parse(this)
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MM/dd/yyyy, hh:mm aaa")
        return DateFormat.format(pattern, date!!).toString()
    } catch (e: Exception) {
    }
    return this
}

fun String.toViewDate(): String {
    try {
        val format = "M/d/yyyy h:m:s a"
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        // Parsed in the device's default zone with single-letter fields that accept one or two
        // digits. The output keeps only the weekday and the date.
        val date = simpleDateFormat.parse(this)
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MM/dd/yyyy")
        return DateFormat.format(pattern, date!!).toString()
    } catch (e: Exception) {
    }
    return this
}

/**
 * Region, action and status come from the caller, while the breadcrumb name, type and feature are
 * fixed to client forms.
 */
fun logBreadcrumb(regionTag: String, action: String, status: String) {
    Lumber.log(
        NewRelicLog(
            BreadcrumbName(CLIENT_FORMS),
            NewRelicLog.BreadcrumbType.FEATURE,
            BreadcrumbRegion(regionTag),
            BreadcrumbFeature(CLIENT_FORMS_VALUE),
            Action(action),
            Status(status)
        )
    )
}
