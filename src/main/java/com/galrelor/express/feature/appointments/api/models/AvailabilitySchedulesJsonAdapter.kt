/*
 * Reads and writes the wrapper object whose single member AvailabilitySchedules holds an array of
 * schedules. A list adapter obtained from Moshi handles the array, handing each element to the
 * adapter Moshi supplies for AvailabilitySchedule. Any other member of the wrapper is skipped, and
 * writing always emits just the one name.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AvailabilitySchedulesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilitySchedules>() {

  private val options: JsonReader.Options = JsonReader.Options.of("AvailabilitySchedules")

  private val listOfAvailabilityScheduleAdapter:
      JsonAdapter<List<AvailabilitySchedule>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AvailabilitySchedule::class.java),
      emptySet(), "availabilitySchedules")

  override fun fromJson(reader: JsonReader): AvailabilitySchedules {
    reader.beginObject()
    var availabilitySchedules: List<AvailabilitySchedule>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the array throws here and an absent key throws after endObject, so the
        // result never holds a null list; an empty array gives an empty list.
        0 -> availabilitySchedules = listOfAvailabilityScheduleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("availabilitySchedules", "AvailabilitySchedules", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailabilitySchedules(
        availabilitySchedules = availabilitySchedules ?: throw
            Util.missingProperty("availabilitySchedules", "AvailabilitySchedules", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: AvailabilitySchedules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AvailabilitySchedules")
    listOfAvailabilityScheduleAdapter.toJson(writer, value_.availabilitySchedules)
    writer.endObject()
  }

  /**
   * 43 is the label's length: 21 for GeneratedJsonAdapter( plus 21 for AvailabilitySchedules plus
   * one.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AvailabilitySchedules").append(')') }
}
