/*
 * Reads and writes RecipientAddress.LegacyStaffAddress as a JSON object with required integer
 * fields staffId and siteId. Keys may arrive in any order and unknown ones are skipped. Both
 * fields are checked only after endObject, and toJson always writes staffId then siteId using a
 * single Int adapter.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientAddress_LegacyStaffAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipientAddress.LegacyStaffAddress>() {
  private val options: JsonReader.Options = JsonReader.Options.of("staffId",
      "siteId")

  /**
   * Requested for primitive int and shared by both fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "staffId")

  override fun fromJson(reader: JsonReader): RecipientAddress.LegacyStaffAddress {
    // Null means the key has not appeared yet, and the checks after the loop turn that into
    // missingProperty.
    var staffId: Int? = null
    var siteId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> staffId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("staffId", "staffId", reader)
        // As with staffId, an explicit JSON null fails at once with unexpectedNull rather than
        // being left unset.
        1 -> siteId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("siteId", "siteId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipientAddress.LegacyStaffAddress(
        staffId = staffId ?: throw Util.missingProperty("staffId", "staffId", reader),
        siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipientAddress.LegacyStaffAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("staffId")
    intAdapter.toJson(writer, value_.staffId)
    writer.name("siteId")
    intAdapter.toJson(writer, value_.siteId)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
    append("GeneratedJsonAdapter(").append("RecipientAddress.LegacyStaffAddress").append(')') }
}
