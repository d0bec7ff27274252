/*
 * JSON payload pairing a device token with its removed site ids.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeviceTokenRemovalReceipt(
  val deviceToken: String,
  val siteIdsRemoved: Array<String>
)
