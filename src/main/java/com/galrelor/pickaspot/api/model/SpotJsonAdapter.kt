/*
 * Reads and writes Spot objects as JSON with Moshi. fromJson matches names against a four-entry
 * option table, collects values in nullable locals, and constructs the Spot only once the object
 * ends. toJson writes the four properties in a fixed order. spotNumber and isAvailable are
 * required, while spotAlias and groupCode may be absent or null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Ignores unknown properties and fails on missing or null required properties. */
class SpotJsonAdapter(moshi: Moshi) : JsonAdapter<Spot>() {
  /**
   * Positions 0 to 3 line up with the when branches in fromJson; for example, "groupCode" selects
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "spotNumber", 
      "spotAlias", 
      "groupCode", 
      "isAvailable")

  private val spotNumberAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "spotNumber")

  /**
   * Both spotAlias and groupCode use this one string adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "spotAlias")

  private val isAvailableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAvailable")

  override fun fromJson(reader: JsonReader): Spot {
    reader.beginObject()
    var spotNumber: Int? = null
    var spotAlias: String? = null
    var groupCode: String? = null
    var isAvailable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails here, but a null spotAlias or groupCode is
        // kept.
        0 -> spotNumber = spotNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spotNumber", "spotNumber", reader)
        1 -> spotAlias = stringAdapter.fromJson(reader)
        2 -> groupCode = stringAdapter.fromJson(reader)
        3 -> isAvailable = isAvailableAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the unmatched name and then its value leaves the reader at the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"spotNumber": 4, "isAvailable": true} yields a Spot with null spotAlias and
    // groupCode, whereas omitting isAvailable throws a missing-property error.
    return Spot(
        spotNumber = spotNumber ?: throw Util.missingProperty("spotNumber", "spotNumber", reader),
        spotAlias = spotAlias,
        groupCode = groupCode,
        isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Spot?) {
    // Null is rejected instead of being written as JSON null; wrapping with nullSafe() allows it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spotNumber")
    spotNumberAdapter.toJson(writer, value.spotNumber)
    writer.name("spotAlias")
    stringAdapter.toJson(writer, value.spotAlias)
    writer.name("groupCode")
    stringAdapter.toJson(writer, value.groupCode)
    writer.name("isAvailable")
    isAvailableAdapter.toJson(writer, value.isAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Spot").append(')')
    }
}
