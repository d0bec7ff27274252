/*
 * Converts a ReservationSpot to and from a JSON object with Moshi, using an int delegate for
 * spotNumber and one nullable string delegate for the other three properties. fromJson reads keys
 * in any order, skips unknown ones and builds the spot after the object ends. toJson writes each
 * of the four names and values in declaration order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationSpotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReservationSpot>() {
  /**
   * selectName returns these indexes, which the when branches below match by position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("spotNumber", "groupName",
      "spotAlias", "iconSourceFile")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "spotNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "groupName")

  /**
   * Capacity 37 is 21 prefix characters, 15 for "ReservationSpot" and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ReservationSpot").append(')') }

  override fun fromJson(reader: JsonReader): ReservationSpot {
    var spotNumber: Int? = null
    var groupName: String? = null
    var spotAlias: String? = null
    var iconSourceFile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for spotNumber fails at once; a missing key fails after the loop.
        0 -> spotNumber = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("spotNumber", "spotNumber", reader)
        1 -> groupName = nullableStringAdapter.fromJson(reader)
        2 -> spotAlias = nullableStringAdapter.fromJson(reader)
        3 -> iconSourceFile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only spotNumber is required, so an object such as {"spotNumber":3} yields a spot whose three
    // strings are null.
    return ReservationSpot(
        spotNumber = spotNumber ?: throw Util.missingProperty("spotNumber", "spotNumber", reader),
        groupName = groupName,
        spotAlias = spotAlias,
        iconSourceFile = iconSourceFile
    )
  }

  /**
   * Null input is rejected; nullSafe is needed to write a null spot.
   */
  override fun toJson(writer: JsonWriter, value_: ReservationSpot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("spotNumber")
    intAdapter.toJson(writer, value_.spotNumber)
    writer.name("groupName")
    nullableStringAdapter.toJson(writer, value_.groupName)
    writer.name("spotAlias")
    nullableStringAdapter.toJson(writer, value_.spotAlias)
    writer.name("iconSourceFile")
    nullableStringAdapter.toJson(writer, value_.iconSourceFile)
    writer.endObject()
  }
}
