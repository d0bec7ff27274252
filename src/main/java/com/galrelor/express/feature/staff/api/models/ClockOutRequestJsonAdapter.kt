/*
 * Converts ClockOutRequest to and from a JSON object for Moshi. fromJson walks the object's names,
 * matches each by index against the options table, and reads the value with the int or nullable
 * string adapter. Unknown names are skipped, and a missing lastTimeClockId is only reported once
 * the object is closed. toJson writes both names in a fixed order and emits the notes as JSON null
 * when they are absent.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ClockOutRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClockOutRequest>() {
  /**
   * The indices here must match the when branches in fromJson: 0 is lastTimeClockId and 1 is
   * lastTimeClockNotes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lastTimeClockId",
      "lastTimeClockNotes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "lastTimeClockId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastTimeClockNotes")

  public override fun fromJson(reader: JsonReader): ClockOutRequest {
    var lastTimeClockId: Int? = null
    var lastTimeClockNotes: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the id throws here, while an absent id is only caught after
        // endObject.
        0 -> lastTimeClockId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastTimeClockId", "lastTimeClockId", reader)
        1 -> lastTimeClockNotes = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClockOutRequest(
        lastTimeClockId = lastTimeClockId ?: throw Util.missingProperty("lastTimeClockId", "lastTimeClockId", reader),
        lastTimeClockNotes = lastTimeClockNotes
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ClockOutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastTimeClockId")
    intAdapter.toJson(writer, value_.lastTimeClockId)
    writer.name("lastTimeClockNotes")
    nullableStringAdapter.toJson(writer, value_.lastTimeClockNotes)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ClockOutRequest").append(')')
  }
}
