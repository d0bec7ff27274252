/*
 * Maps Color to and from a JSON object with the keys hexCode and name, using one nullable string
 * adapter for both. Reading leaves absent keys null and skips unknown ones. Writing throws on a
 * null Color and otherwise names both keys in the same order as options.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Color>() {
  /**
   * Index 0 selects hexCode and index 1 selects name in fromJson's when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hexCode", "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hexCode")

  override fun fromJson(reader: JsonReader): Color {
    var hexCode: String? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the last value read wins, since each branch simply reassigns the local.
      when (reader.selectName(options)) {
        0 -> hexCode = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Color(
        hexCode = hexCode,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: Color?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("hexCode")
    nullableStringAdapter.toJson(writer, value_.hexCode)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * Capacity 27 is exactly 21 + 5 + 1 characters of the result.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Color").append(')')
  }
}
