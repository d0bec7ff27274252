/*
 * Reads and writes DeviceTokenRemovalReceipt as a JSON object with two keys, passing each value to
 * a per-field adapter taken from Moshi. fromJson gathers both fields by matching names against
 * options, then builds the receipt, failing if either is null or absent. toJson always writes both
 * keys in a fixed order.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeviceTokenRemovalReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceTokenRemovalReceipt>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is deviceToken and 1 is
   * siteIdsRemoved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken",
      "siteIdsRemoved")

  private val deviceTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "deviceToken")

  private val siteIdsRemovedAdapter: JsonAdapter<Array<String>> =
      moshi.adapter<Array<String>>(Types.arrayOf(String::class.java), emptySet(), "siteIdsRemoved")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DeviceTokenRemovalReceipt").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceTokenRemovalReceipt {
    var deviceToken: String? = null
    var siteIdsRemoved: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, and a repeated key overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        0 -> deviceToken = deviceTokenAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("deviceToken", "deviceToken", reader)
        1 -> siteIdsRemoved = siteIdsRemovedAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("siteIdsRemoved", "siteIdsRemoved", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is read, so a missing key throws
    // missingProperty, not unexpectedNull.
    return DeviceTokenRemovalReceipt(
        deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken",
            reader),
        siteIdsRemoved = siteIdsRemoved ?: throw Util.missingProperty("siteIdsRemoved",
            "siteIdsRemoved", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceTokenRemovalReceipt?) {
    // A null receipt is rejected here, so callers that need null output must wrap this adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceToken")
    deviceTokenAdapter.toJson(writer, value_.deviceToken)
    writer.name("siteIdsRemoved")
    siteIdsRemovedAdapter.toJson(writer, value_.siteIdsRemoved)
    writer.endObject()
  }
}
