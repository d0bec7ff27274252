/*
 * Converts one AvailabilitySchedule to and from a JSON object with capitalised member names.
 * Reading matches each member name against the options table, decodes its value with one of four
 * shared value adapters into a local holder, and checks for missing members only after the closing
 * brace. Writing emits all thirteen names in a fixed order through the same adapters. Updated,
 * Created and ServiceCategoryReferences may be null or absent; every other member is required and
 * non-null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AvailabilityScheduleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailabilitySchedule>() {

  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on its
   * order: StartTime is index 4 and fills startTime. Matching is exact, so a key spelled startTime
   * is skipped as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "AvailabilityScheduleId", "LocationReference", "StaffReference", "DaysOfWeek", "StartTime",
      "EndTime", "StartDate", "EndDate", "GroupId", "Updated", "Created", "Status",
      "ServiceCategoryReferences")

  /**
   * Shared by the five required text members; the name argument names only the first of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "AvailabilityScheduleId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "LocationReference")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "DaysOfWeek")

  /**
   * Serves Updated, Created and ServiceCategoryReferences, passing a JSON null through as null
   * instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Updated")

  override fun fromJson(reader: JsonReader): AvailabilitySchedule {
    reader.beginObject()
    // A holder left null after the loop means the member never arrived; Ints are boxed so that
    // zero stays distinct from absent.
    var availabilityScheduleId: String? = null
    var locationReference: Int? = null
    var staffReference: Int? = null
    var daysOfWeek: List<String>? = null
    var startTime: String? = null
    var endTime: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var groupId: Int? = null
    var updated: String? = null
    var created: String? = null
    var status: Int? = null
    var serviceCategoryReferences: String? = null
    // Members may arrive in any order; a repeated name overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required member fails here at once, while an absent one is caught only
        // after the loop.
        0 -> availabilityScheduleId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("AvailabilityScheduleId", "AvailabilityScheduleId", reader)
        1 -> locationReference = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("LocationReference", "LocationReference", reader)
        2 -> staffReference = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("StaffReference", "StaffReference", reader)
        3 -> daysOfWeek = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("DaysOfWeek", "DaysOfWeek", reader)
        4 -> startTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("StartTime", "StartTime", reader)
        5 -> endTime = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("EndTime", "EndTime", reader)
        6 -> startDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("StartDate", "StartDate", reader)
        7 -> endDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("EndDate", "EndDate", reader)
        8 -> groupId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("GroupId", "GroupId", reader)
        9 -> updated = nullableStringAdapter.fromJson(reader)
        10 -> created = nullableStringAdapter.fromJson(reader)
        11 -> status = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("Status", "Status", reader)
        12 -> serviceCategoryReferences = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, including any nested arrays or objects, or the reader
          // would stay positioned on it instead of the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required members are checked in argument order, so with both StaffReference and Status
    // absent the error names StaffReference.
    return AvailabilitySchedule(
        AvailabilityScheduleId = availabilityScheduleId ?: throw
            Util.missingProperty("AvailabilityScheduleId", "AvailabilityScheduleId", reader),
        LocationReference = locationReference ?: throw
            Util.missingProperty("LocationReference", "LocationReference", reader),
        StaffReference = staffReference ?: throw
            Util.missingProperty("StaffReference", "StaffReference", reader),
        DaysOfWeek = daysOfWeek ?: throw Util.missingProperty("DaysOfWeek", "DaysOfWeek", reader),
        StartTime = startTime ?: throw Util.missingProperty("StartTime", "StartTime", reader),
        EndTime = endTime ?: throw Util.missingProperty("EndTime", "EndTime", reader),
        StartDate = startDate ?: throw Util.missingProperty("StartDate", "StartDate", reader),
        EndDate = endDate ?: throw Util.missingProperty("EndDate", "EndDate", reader),
        GroupId = groupId ?: throw Util.missingProperty("GroupId", "GroupId", reader),
        Updated = updated,
        Created = created,
        Status = status ?: throw Util.missingProperty("Status", "Status", reader),
        ServiceCategoryReferences = serviceCategoryReferences)
  }

  /**
   * A null value must be handled by a nullSafe wrapper around this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: AvailabilitySchedule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AvailabilityScheduleId")
    stringAdapter.toJson(writer, value_.AvailabilityScheduleId)
    writer.name("LocationReference")
    intAdapter.toJson(writer, value_.LocationReference)
    writer.name("StaffReference")
    intAdapter.toJson(writer, value_.StaffReference)
    writer.name("DaysOfWeek")
    listOfStringAdapter.toJson(writer, value_.DaysOfWeek)
    writer.name("StartTime")
    stringAdapter.toJson(writer, value_.StartTime)
    writer.name("EndTime")
    stringAdapter.toJson(writer, value_.EndTime)
    writer.name("StartDate")
    stringAdapter.toJson(writer, value_.StartDate)
    writer.name("EndDate")
    stringAdapter.toJson(writer, value_.EndDate)
    writer.name("GroupId")
    intAdapter.toJson(writer, value_.GroupId)
    // For a null Updated, whether the pair appears as null or is dropped depends on the writer's
    // serializeNulls setting.
    writer.name("Updated")
    nullableStringAdapter.toJson(writer, value_.Updated)
    writer.name("Created")
    nullableStringAdapter.toJson(writer, value_.Created)
    writer.name("Status")
    intAdapter.toJson(writer, value_.Status)
    writer.name("ServiceCategoryReferences")
    nullableStringAdapter.toJson(writer, value_.ServiceCategoryReferences)
    writer.endObject()
  }

  /**
   * The capacity 42 is the label's exact length: 21 characters of GeneratedJsonAdapter( plus 20 of
   * AvailabilitySchedule plus the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AvailabilitySchedule").append(')') }
}
