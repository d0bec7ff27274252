/*
 * Converts RecipientAddress.LegacyGymAddress to and from a JSON object with two required integers,
 * clientId and wapGymId. Reading matches keys through the options table in any order, skips
 * unknown keys and checks both fields only after the object closes. Writing emits both fields in a
 * fixed order through one shared Int adapter.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientAddress_LegacyGymAddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecipientAddress.LegacyGymAddress>() {
  /**
   * selectName returns indexes into this list, so 0 and 1 must stay in step with the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId",
      "wapGymId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "clientId")

  override fun fromJson(reader: JsonReader): RecipientAddress.LegacyGymAddress {
    var clientId: Int? = null
    var wapGymId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a repeated key simply overwrites the earlier value.
        0 -> clientId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("clientId", "clientId", reader)
        1 -> wapGymId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wapGymId", "wapGymId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"clientId":5}, wapGymId is still null here, so missingProperty is thrown for it.
    return RecipientAddress.LegacyGymAddress(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        wapGymId = wapGymId ?: throw Util.missingProperty("wapGymId", "wapGymId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecipientAddress.LegacyGymAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    intAdapter.toJson(writer, value_.clientId)
    writer.name("wapGymId")
    intAdapter.toJson(writer, value_.wapGymId)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("RecipientAddress.LegacyGymAddress").append(')') }
}
