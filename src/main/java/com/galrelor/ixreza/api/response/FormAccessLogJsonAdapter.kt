/*
 * Reads and writes FormAccessLog as a JSON object with four string keys. fromJson walks the object
 * once and keeps each field in a local variable, building the record only after endObject. toJson
 * writes the keys in a fixed order through the same String adapter.
 */
package com.galrelor.ixreza.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormAccessLogJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormAccessLog>() {
  /**
   * The index order here must match the when branches in fromJson: Name is 0 and ResourceId is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Name", "AccessDate", "StaffId",
      "ResourceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): FormAccessLog {
    var name: String? = null
    var accessDate: String? = null
    var staffId: String? = null
    var resourceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once, while a key that never appears is caught only
        // after the loop.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
            reader)
        1 -> accessDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessDate",
            "AccessDate", reader)
        2 -> staffId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("staffId",
            "StaffId", reader)
        3 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
            "ResourceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys are dropped together with their values, so extra fields do not fail
          // the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key repeats, the last value read wins, because each branch simply overwrites its local.
    return FormAccessLog(
        name = name ?: throw Util.missingProperty("name", "Name", reader),
        accessDate = accessDate ?: throw Util.missingProperty("accessDate", "AccessDate", reader),
        staffId = staffId ?: throw Util.missingProperty("staffId", "StaffId", reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "ResourceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FormAccessLog?) {
    // Null is refused here; callers that need null output must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Name")
    stringAdapter.toJson(writer, value.name)
    writer.name("AccessDate")
    stringAdapter.toJson(writer, value.accessDate)
    writer.name("StaffId")
    stringAdapter.toJson(writer, value.staffId)
    writer.name("ResourceId")
    stringAdapter.toJson(writer, value.resourceId)
    writer.endObject()
  }

  /**
   * 35 is only a capacity hint for the string builder.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FormAccessLog").append(')')
    }
}
