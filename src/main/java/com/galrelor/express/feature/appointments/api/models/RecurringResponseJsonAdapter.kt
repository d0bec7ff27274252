/*
 * Converts RecurringResponse to and from JSON with Moshi, one object per call. fromJson walks the
 * object's keys, matches each against the options table, and hands the value to the delegate
 * adapter for that field. toJson writes the three keys in a fixed order through the same
 * delegates. The delegates are built once in the constructor from the Moshi instance and then
 * shared by every call.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecurringResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecurringResponse>() {
  /**
   * The position of each name here is the index selectName returns, so reordering this list means
   * renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ApptGroupId",
      "AppointmentIds", "Errors")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "apptGroupId")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "appointmentIds")

  private val nullableListOfErrorAdapter: JsonAdapter<List<Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Error::class.java), emptySet(),
      "errors")

  override fun fromJson(reader: JsonReader): RecurringResponse {
    // Every field starts null, so a key absent from the JSON leaves its property null rather than
    // failing, and a key seen twice keeps its last value.
    var apptGroupId: Long? = null
    var appointmentIds: List<Long>? = null
    var errors: List<Error>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apptGroupId = nullableLongAdapter.fromJson(reader)
        1 -> appointmentIds = nullableListOfLongAdapter.fromJson(reader)
        2 -> errors = nullableListOfErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecurringResponse(
        apptGroupId = apptGroupId,
        appointmentIds = appointmentIds,
        errors = errors
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecurringResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ApptGroupId")
    nullableLongAdapter.toJson(writer, value_.apptGroupId)
    writer.name("AppointmentIds")
    nullableListOfLongAdapter.toJson(writer, value_.appointmentIds)
    writer.name("Errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RecurringResponse)"
}
