/*
 * Converts ClockInOutResponse to and from JSON with Moshi. Each field goes through a delegate
 * adapter fetched from the Moshi instance at construction, and the options list maps JSON keys to
 * branch indexes. fromJson collects values into nullable locals, then builds the object, failing
 * when a required key was absent or null. toJson writes every field in a fixed order.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClockInOutResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClockInOutResponse>() {
  /**
   * Key order fixes the index selectName returns, so notes is 4 and clockStatus is 7; reordering
   * these names without renumbering the when branches in fromJson would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectedTaskID", "tasks",
      "selectedLocationID", "locations", "notes", "lastTimeClock", "staffName", "clockStatus")

  /**
   * One instance serves both selectedTaskID and selectedLocationID.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "selectedTaskID")

  private val nullableListOfTaskAdapter: JsonAdapter<List<Task>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Task::class.java), emptySet(),
      "tasks")

  private val nullableListOfLocationAdapter: JsonAdapter<List<Location>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(),
      "locations")

  /**
   * Non-null string adapter reused for notes and clockStatus; a JSON null for either is rejected
   * in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notes")

  private val nullableLastTimeClockAdapter: JsonAdapter<LastTimeClock?> =
      moshi.adapter(LastTimeClock::class.java, emptySet(), "lastTimeClock")

  /**
   * Nullable delegate used only for staffName, so a JSON null there is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "staffName")

  override fun fromJson(reader: JsonReader): ClockInOutResponse {
    // Every local starts null so that, after the loop, a still-null required field means its key
    // never appeared.
    var selectedTaskID: Int? = null
    var tasks: List<Task>? = null
    var selectedLocationID: Int? = null
    var locations: List<Location>? = null
    var notes: String? = null
    var lastTimeClock: LastTimeClock? = null
    var staffName: String? = null
    var clockStatus: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field fails here with unexpectedNull, before the
        // missing-property checks run.
        0 -> selectedTaskID = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("selectedTaskID", "selectedTaskID", reader)
        // The list fields accept null or absence and simply stay null.
        1 -> tasks = nullableListOfTaskAdapter.fromJson(reader)
        2 -> selectedLocationID = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("selectedLocationID", "selectedLocationID", reader)
        3 -> locations = nullableListOfLocationAdapter.fromJson(reader)
        4 -> notes = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notes", "notes", reader)
        5 -> lastTimeClock = nullableLastTimeClockAdapter.fromJson(reader)
        6 -> staffName = nullableStringAdapter.fromJson(reader)
        7 -> clockStatus = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clockStatus", "clockStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Name and value must both be skipped to keep the reader on the next key; a repeated
          // known key is not skipped but overwrites the earlier value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in this order, so a body holding only notes fails on
    // selectedTaskID first.
    return ClockInOutResponse(
        selectedTaskID = selectedTaskID  ?: throw Util.missingProperty("selectedTaskID",
            "selectedTaskID", reader),
        tasks = tasks,
        selectedLocationID = selectedLocationID
            ?:
            throw Util.missingProperty("selectedLocationID", "selectedLocationID", reader),
        locations = locations,
        notes = notes ?: throw Util.missingProperty("notes", "notes", reader),
        lastTimeClock = lastTimeClock,
        staffName = staffName,
        clockStatus = clockStatus  ?: throw Util.missingProperty("clockStatus", "clockStatus",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClockInOutResponse?) {
    if (value_ == null) {
      // Null is rejected outright, so callers needing nullable output must use the nullSafe
      // wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedTaskID")
    intAdapter.toJson(writer, value_.selectedTaskID)
    writer.name("tasks")
    // Null values still go through their adapters, so whether a key with JSON null appears depends
    // on the writer's serializeNulls setting.
    nullableListOfTaskAdapter.toJson(writer, value_.tasks)
    writer.name("selectedLocationID")
    intAdapter.toJson(writer, value_.selectedLocationID)
    writer.name("locations")
    nullableListOfLocationAdapter.toJson(writer, value_.locations)
    writer.name("notes")
    stringAdapter.toJson(writer, value_.notes)
    writer.name("lastTimeClock")
    nullableLastTimeClockAdapter.toJson(writer, value_.lastTimeClock)
    writer.name("staffName")
    nullableStringAdapter.toJson(writer, value_.staffName)
    writer.name("clockStatus")
    stringAdapter.toJson(writer, value_.clockStatus)
    writer.endObject()
  }

  /**
   * Capacity 40 is exact: 21 characters of prefix, 18 of the class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ClockInOutResponse").append(')')
  }
}
