/*
 * Converts ClockInRequest to and from JSON with Moshi. Three delegate adapters are created once
 * from the Moshi instance, and the options list turns each key into a branch index. fromJson keeps
 * values in nullable locals and then demands only selectedLocationID; toJson always writes all
 * three keys in the same order.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClockInRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClockInRequest>() {
  /**
   * Indexes 0 to 2 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectedLocationID",
      "selectedTaskID", "notes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "selectedLocationID")

  /**
   * The boxed Java type is requested so a JSON null can decode to a Kotlin null instead of
   * failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedTaskID")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "notes")

  override fun fromJson(reader: JsonReader): ClockInRequest {
    var selectedLocationID: Int? = null
    var selectedTaskID: Int? = null
    var notes: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> selectedLocationID = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("selectedLocationID", "selectedLocationID", reader)
        // Absent or null task IDs and notes both leave the field null, so fromJson cannot tell the
        // two apart.
        1 -> selectedTaskID = nullableIntAdapter.fromJson(reader)
        2 -> notes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only selectedLocationID can throw here; for example, a body with just a selectedTaskID of 3
    // fails as missing selectedLocationID.
    return ClockInRequest(
        selectedLocationID = selectedLocationID
            ?: throw
            Util.missingProperty("selectedLocationID", "selectedLocationID", reader),
        selectedTaskID = selectedTaskID,
        notes = notes
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClockInRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedLocationID")
    intAdapter.toJson(writer, value_.selectedLocationID)
    writer.name("selectedTaskID")
    // A null task ID is still written by name, leaving serializeNulls on the writer to decide
    // whether the key is emitted.
    nullableIntAdapter.toJson(writer, value_.selectedTaskID)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.endObject()
  }

  /**
   * Capacity 36 is exact: 21 characters of prefix, 14 of the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ClockInRequest").append(')')
  }
}
