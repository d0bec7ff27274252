/*
 * Converts ValidateRecurringResponse to and from JSON with Moshi, following the same pattern as
 * the other response adapters. It uses a fixed options table of key names and one nullable
 * delegate adapter per property, built once in the constructor. fromJson runs a key-matching loop,
 * and toJson writes the keys in a fixed order. Every property is nullable, so no key is required
 * and no null causes an error here.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ValidateRecurringResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ValidateRecurringResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("IsSuccess", "Errors",
      "TotalSuccessCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSuccess")

  private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalSuccessCount")

  override fun fromJson(reader: JsonReader): ValidateRecurringResponse {
    var isSuccess: Boolean? = null
    var errors: List<Error>? = null
    var totalSuccessCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key; for -1 both the
      // name and the value are skipped, so any nested content is consumed.
      when (reader.selectName(options)) {
        0 -> isSuccess = nullableBooleanAdapter.fromJson(reader)
        1 -> errors = nullableListOfErrorAdapter.fromJson(reader)
        2 -> totalSuccessCount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ValidateRecurringResponse(
        isSuccess = isSuccess,
        errors = errors,
        totalSuccessCount = totalSuccessCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: ValidateRecurringResponse?) {
    // A null top-level value throws, and wrapping the adapter with nullSafe() makes it write a
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("IsSuccess")
    nullableBooleanAdapter.toJson(writer, value_.isSuccess)
    writer.name("Errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("TotalSuccessCount")
    nullableIntAdapter.toJson(writer, value_.totalSuccessCount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ValidateRecurringResponse)"
}
