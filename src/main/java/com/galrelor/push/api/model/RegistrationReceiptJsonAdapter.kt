/*
 * Converts RegistrationReceipt to and from a JSON object of three required strings. fromJson
 * matches keys through the options table and skips unknown ones. After the object closes, it
 * throws for any field that was never read. toJson writes all three fields in declaration order
 * through one shared String adapter. The date strings pass through unchanged, with no format
 * check.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegistrationReceiptJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegistrationReceipt>() {
  /**
   * The order fixes the indexes selectName returns (0 creationDate, 1 expirationDate, 2
   * mobileUserId), which must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creationDate",
      "expirationDate", "mobileUserId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "creationDate")

  override fun fromJson(reader: JsonReader): RegistrationReceipt {
    var creationDate: String? = null
    var expirationDate: String? = null
    var mobileUserId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here with unexpectedNull, which is distinct from an absent
        // key caught later by missingProperty.
        0 -> creationDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("creationDate", "creationDate", reader)
        1 -> expirationDate = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expirationDate", "expirationDate", reader)
        2 -> mobileUserId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mobileUserId", "mobileUserId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"creationDate":"a","mobileUserId":"b"}, expirationDate is still null, so this throws
    // before any receipt is built.
    return RegistrationReceipt(
        creationDate = creationDate ?: throw Util.missingProperty("creationDate", "creationDate",
            reader),
        expirationDate = expirationDate ?: throw Util.missingProperty("expirationDate",
            "expirationDate", reader),
        mobileUserId = mobileUserId ?: throw Util.missingProperty("mobileUserId", "mobileUserId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegistrationReceipt?) {
    // Writing null is refused here, so callers that need it must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creationDate")
    stringAdapter.toJson(writer, value_.creationDate)
    writer.name("expirationDate")
    stringAdapter.toJson(writer, value_.expirationDate)
    writer.name("mobileUserId")
    stringAdapter.toJson(writer, value_.mobileUserId)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("RegistrationReceipt").append(')') }
}
