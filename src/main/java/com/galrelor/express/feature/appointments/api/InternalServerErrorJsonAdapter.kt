/*
 * Converts InternalServerError to and from a JSON object with the keys "ClassName" and "Message"
 * using Moshi. fromJson matches each key against the options table, fills the two nullable strings
 * and skips any other key, while toJson always writes both keys and emits JSON null for absent
 * values.
 */
package com.galrelor.express.feature.appointments.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InternalServerErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InternalServerError>() {
  /**
   * The key order sets the indices that selectName returns, so index 0 must stay ClassName and
   * index 1 must stay Message to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClassName", "Message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "className")

  override fun fromJson(reader: JsonReader): InternalServerError {
    var className: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key outside the options table, and that sends it to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> className = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InternalServerError(
        className = className,
        message = message)
  }

  override fun toJson(writer: JsonWriter, value_: InternalServerError?) {
    // A null instance is rejected here, so callers need nullSafe() to write a nullable value.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClassName")
    nullableStringAdapter.toJson(writer, value_.className)
    writer.name("Message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("InternalServerError").append(')')
  }
}
