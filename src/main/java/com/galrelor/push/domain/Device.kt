package com.galrelor.push.domain

import java.util.Locale
import java.util.TimeZone

/**
 * Represents a device that will receive notifications.
 *
 * @property deviceToken A token used to uniquely identify a device.
 * @property locale The locale that this device is set to.
 * @property timeZone The time zone that this device is set to.
 */
data class Device(
    val deviceToken: DeviceToken,
    val locale: Locale = Locale.getDefault(),
    val timeZone: TimeZone = TimeZone.getDefault()
)
