/*
 * Reads and writes LastTimeClock as a JSON object through Moshi. fromJson collects each field into
 * a nullable local as its name is matched by index against the options table, delegating to shared
 * int, string, Task and Staff adapters, and it skips names it doesn't know. Only after the object
 * is closed does it check that every non-nullable field arrived, so a bad record fails with either
 * an unexpected-null or a missing-property error. toJson writes all eleven names in a fixed order
 * and emits the nullable strings as JSON null.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LastTimeClockJsonAdapter(moshi: Moshi) : JsonAdapter<LastTimeClock>() {
  /**
   * The order of these names defines the indices 0 to 10 used by the when in fromJson; reordering
   * one side without the other would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "staffID", "locationID",
      "clockInTime", "clockOutTime", "createdBy", "createdDateTime", "taskID", "notes", "task",
      "staff")

  /**
   * This one Int adapter is shared by all five integer fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * Shared by clockInTime, clockOutTime and notes, which all accept JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "clockInTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdDateTime")

  private val taskAdapter: JsonAdapter<Task> = moshi.adapter(Task::class.java, emptySet(), "task")

  private val staffAdapter: JsonAdapter<Staff> = moshi.adapter(Staff::class.java, emptySet(),
      "staff")

  public override fun fromJson(reader: JsonReader): LastTimeClock {
    // Each local stays null until its name is read, which is how the constructor call below tells
    // that a field never appeared.
    var id: Int? = null
    var staffID: Int? = null
    var locationID: Int? = null
    var clockInTime: String? = null
    var clockOutTime: String? = null
    var createdBy: Int? = null
    var createdDateTime: String? = null
    var taskID: Int? = null
    var notes: String? = null
    var task: Task? = null
    var staff: Staff? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null value for a required field throws at once, so {"id": null} fails here
        // rather than at construction.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> staffID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staffID", "staffID", reader)
        2 -> locationID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationID", "locationID", reader)
        3 -> clockInTime = nullableStringAdapter.fromJson(reader)
        4 -> clockOutTime = nullableStringAdapter.fromJson(reader)
        5 -> createdBy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
        6 -> createdDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdDateTime", "createdDateTime", reader)
        7 -> taskID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskID", "taskID", reader)
        8 -> notes = nullableStringAdapter.fromJson(reader)
        9 -> task = taskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("task", "task", reader)
        10 -> staff = staffAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staff", "staff",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name appears twice, the later value wins, because each branch simply reassigns its
    // local.
    return LastTimeClock(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        staffID = staffID ?: throw Util.missingProperty("staffID", "staffID", reader),
        locationID = locationID ?: throw Util.missingProperty("locationID", "locationID", reader),
        clockInTime = clockInTime,
        clockOutTime = clockOutTime,
        createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
        createdDateTime = createdDateTime ?: throw Util.missingProperty("createdDateTime",
            "createdDateTime", reader),
        taskID = taskID ?: throw Util.missingProperty("taskID", "taskID", reader),
        notes = notes,
        task = task ?: throw Util.missingProperty("task", "task", reader),
        staff = staff ?: throw Util.missingProperty("staff", "staff", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LastTimeClock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("staffID")
    intAdapter.toJson(writer, value_.staffID)
    writer.name("locationID")
    intAdapter.toJson(writer, value_.locationID)
    writer.name("clockInTime")
    nullableStringAdapter.toJson(writer, value_.clockInTime)
    writer.name("clockOutTime")
    nullableStringAdapter.toJson(writer, value_.clockOutTime)
    writer.name("createdBy")
    intAdapter.toJson(writer, value_.createdBy)
    writer.name("createdDateTime")
    stringAdapter.toJson(writer, value_.createdDateTime)
    writer.name("taskID")
    intAdapter.toJson(writer, value_.taskID)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("task")
    // Task and Staff values are written by their own adapters.
    taskAdapter.toJson(writer, value_.task)
    writer.name("staff")
    staffAdapter.toJson(writer, value_.staff)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("LastTimeClock").append(')')
  }
}
