/*
 * Builds the API MobileUser for an Android device from a domain recipient and device, turning the
 * locale into a language tag and the time zone into its id.
 */
package com.galrelor.push.api.mapper

import com.galrelor.push.api.model.MobileUser
import com.galrelor.push.api.model.Platform
import com.galrelor.push.domain.Device
import com.galrelor.push.domain.Recipient

fun mobileUser(
  packageName: String,
  recipient: Recipient,
  device: Device,
  includedCategories: Set<String>?
) = MobileUser(
  applicationId = packageName,
  deviceLocale = device.locale.toLanguageTag(),
  deviceTimeZone = device.timeZone.id,
  deviceToken = device.deviceToken.value,
  platform = Platform.ANDROID,
  recipientAddress = recipient.toApi(),
  includedCategories = includedCategories
)
