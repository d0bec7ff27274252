/*
 * Converts ItineraryEvent to and from a JSON object, delegating each value to an adapter fetched
 * once from Moshi at construction. fromJson matches keys by index, holds values in nullable
 * locals, then builds the event, failing on absent required keys. toJson writes all six keys in a
 * fixed order. Each call consumes the given reader or writer in place, starting at the object's
 * opening brace.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ItineraryEventJsonAdapter(moshi: Moshi) : JsonAdapter<ItineraryEvent>() {
  /**
   * The index order here is what selectName returns, and it must stay in step with the when
   * branches in fromJson; for example, "IsAddOn" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ServiceTypeId", "ServiceGroupId",
      "DurationInMinutes", "IsAddOn", "Notes", "Resources")

  /**
   * One Int adapter serves all three integer keys; the last argument only names the property in
   * Moshi's error messages.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "serviceTypeId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAddOn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notes")

  private val listOfResourceAdapter: JsonAdapter<List<Resource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Resource::class.java), emptySet(),
      "resources")

  override fun fromJson(reader: JsonReader): ItineraryEvent {
    reader.beginObject()
    var serviceTypeId: Int? = null
    var serviceGroupId: Int? = null
    var durationInMinutes: Int? = null
    var isAddOn: Boolean? = null
    var notes: String? = null
    var resources: List<Resource>? = null
    while (reader.hasNext()) {
      // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last
      // occurrence wins.
      when (reader.selectName(options)) {
        0 -> serviceTypeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceTypeId"
            , "ServiceTypeId",
            reader)
        1 -> serviceGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceGroupId"
            , "ServiceGroupId", reader)
        2 -> durationInMinutes = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("durationInMinutes", "DurationInMinutes", reader)
        3 -> isAddOn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAddOn",
            "IsAddOn", reader)
        // Notes has no null check, so both an explicit null and an absent key leave notes as null.
        4 -> notes = nullableStringAdapter.fromJson(reader)
        5 -> resources = listOfResourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resources",
            "Resources", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // After the loop, any required local that is still null means its key never appeared; this is
    // reported as a missing property, naming both the Kotlin name and the JSON name.
    return ItineraryEvent(
        serviceTypeId = serviceTypeId ?: throw Util.missingProperty("serviceTypeId",
            "ServiceTypeId", reader),
        serviceGroupId = serviceGroupId ?: throw Util.missingProperty("serviceGroupId",
            "ServiceGroupId", reader),
        durationInMinutes = durationInMinutes ?: throw Util.missingProperty("durationInMinutes",
            "DurationInMinutes", reader),
        isAddOn = isAddOn ?: throw Util.missingProperty("isAddOn", "IsAddOn", reader),
        notes = notes,
        resources = resources ?: throw Util.missingProperty("resources", "Resources", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ItineraryEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ServiceTypeId")
    intAdapter.toJson(writer, value_.serviceTypeId)
    writer.name("ServiceGroupId")
    intAdapter.toJson(writer, value_.serviceGroupId)
    writer.name("DurationInMinutes")
    intAdapter.toJson(writer, value_.durationInMinutes)
    writer.name("IsAddOn")
    booleanAdapter.toJson(writer, value_.isAddOn)
    writer.name("Notes")
    // A null notes value goes through the nullable adapter; whether the Notes key then appears
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("Resources")
    listOfResourceAdapter.toJson(writer, value_.resources)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of the result: 21 for the prefix, 14 for ItineraryEvent and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ItineraryEvent").append(')') }
}
