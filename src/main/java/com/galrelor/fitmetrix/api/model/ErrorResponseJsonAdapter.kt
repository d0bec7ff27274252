/*
 * Converts ErrorResponse to and from JSON with Moshi. The four text fields go through one shared
 * string adapter and status goes through a boxed Int adapter. Keys may arrive in any order;
 * unknown keys are skipped and missing ones stay null. toJson writes the five keys in a fixed
 * order and rejects a null argument with NullPointerException.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("detail", "instance", "status",
      "title", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "detail")

  /**
   * Int::class.javaObjectType requests java.lang.Integer rather than primitive int, matching the
   * nullable Int? declared for status.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var detail: String? = null
    var instance: String? = null
    var status: Int? = null
    var title: String? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow options, so index 2 is status and goes to the Int adapter, while 0, 1, 3
      // and 4 are strings. A body such as {"title":"Not Found","status":404} therefore gives title
      // "Not Found", status 404 and nulls elsewhere.
      when (reader.selectName(options)) {
        0 -> detail = nullableStringAdapter.fromJson(reader)
        1 -> instance = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the key and then its whole value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorResponse(
        detail = detail,
        instance = instance,
        status = status,
        title = title,
        type = type
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("detail")
    nullableStringAdapter.toJson(writer, value_.detail)
    writer.name("instance")
    nullableStringAdapter.toJson(writer, value_.instance)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * Capacity 35 equals 21 + 13 + 1 characters of the result.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
  }
}
