/*
 * Helpers for the client-forms screens: one sends a feature breadcrumb to the Lumber logger, one
 * turns a Base64 image string into a Bitmap, and two rewrite date strings in a localized long
 * form. The decoding and formatting helpers catch every exception and return null or the input
 * string unchanged instead, so callers can show the result directly.
 */
package com.galrelor.ixreza.ui

import android.graphics.Bitmap
import android.text.format.DateFormat
import android.util.Base64
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import telemetry.breadcrumb.BreadcrumbFactory
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireTagValue

object ClientFormUtils {

fun logBreadcrumb(regionTag: String, action: String, status: String) =
    Lumber.instance.logEntry(
        BreadcrumbFactory.create(
            eventName = requireEventValue("Client Forms"),
            type = BreadcrumbType.FEATURE,
            screen = requireScreenValue(regionTag),
            tag = requireTagValue("client-forms"),
            action = action,
            status = status
        )
    )

fun decodeBase64Bitmap(base64: String): Bitmap? {
    return try {
        // substringAfter returns the whole string when the "base64," marker is absent, so both a
        // data URI and bare Base64 decode; malformed Base64 throws and falls to the catch.
        val bitmapByteArray = Base64.decode(base64.substringAfter("base64,"), Base64.NO_WRAP)
        BitmapFactoryInstrumentation.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.size)
    } catch (exception: Exception) {
        null
    }
}

fun formatIsoDateTime(dateTime: String): String {
    return try {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The 'Z' is only a quoted literal in the pattern, so the zone must be set here for the
        // value to be read as UTC; DateFormat.format then renders it in the device's zone.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.parse(dateTime)
        val desiredFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MM/dd/yyyy, hh:mm aaa")
        DateFormat.format(desiredFormat, date!!).toString()
    } catch (exception: Exception) {
        dateTime
    }
}

fun formatLegacyDateTime(dateTime: String): String {
    return try {
        // No zone is set, so this value is read in device local time, and the output pattern below
        // drops the time entirely.
        val sdf = SimpleDateFormat("M/d/yyyy h:m:s a", Locale.getDefault())
        val date = sdf.parse(dateTime)
        val desiredFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "EEEE, MM/dd/yyyy")
        return DateFormat.format(desiredFormat, date!!).toString()
    } catch (exception: Exception) {
        dateTime
    }
}
}
