/*
 * Reads and writes an Error as a JSON object with Code, Date and Description members. Because all
 * three are nullable, reading never fails for a null or absent member: anything not seen stays
 * null, so an empty object yields an Error with three nulls. Unknown members are skipped. Writing
 * always emits the three names in a fixed order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {

  private val options: JsonReader.Options = JsonReader.Options.of("Code", "Date", "Description")

  /**
   * This one adapter serves all three members; the name argument names only the first.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "code")

  override fun fromJson(reader: JsonReader): Error {
    reader.beginObject()
    var code: String? = null
    var date: String? = null
    var description: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> date = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Error(
        code = code,
        date = date,
        description = description)
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("Date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("Description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 27 is the label's length: 21 for GeneratedJsonAdapter( plus five for Error plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
