/*
 * Reads and writes AppointmentNotes as a JSON object with "AppointmentReference" and "Notes" keys,
 * each value passing through a Moshi adapter built once from the given Moshi. fromJson collects
 * the two values in any order, skipping unknown keys, then builds the object; toJson writes both
 * keys in fixed order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentNotesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentNotes>() {
  /**
   * selectName returns 0 or 1 by position in this list, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AppointmentReference", "Notes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "AppointmentReference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "Notes")

  /**
   * 38 is the exact length: 21 characters of the prefix, 16 of "AppointmentNotes" and 1 for ')'.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AppointmentNotes").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentNotes {
    var AppointmentReference: Int? = null
    var Notes: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> AppointmentReference = nullableIntAdapter.fromJson(reader)
        1 -> Notes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key or an explicit JSON null leaves that property null.
    return AppointmentNotes(
        AppointmentReference = AppointmentReference,
        Notes = Notes
    )
  }

  override fun toJson(writer: JsonWriter, value: AppointmentNotes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AppointmentReference")
    nullableIntAdapter.toJson(writer, value.AppointmentReference)
    writer.name("Notes")
    nullableStringAdapter.toJson(writer, value.Notes)
    writer.endObject()
  }
}
