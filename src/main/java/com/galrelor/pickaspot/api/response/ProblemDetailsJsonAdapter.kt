/*
 * Converts ProblemDetails to and from JSON using Moshi's streaming reader and writer. fromJson
 * walks the object once and matches each key by its index in the options table. It passes each
 * value to the String or Int adapter built in the constructor and skips unknown keys. Only type is
 * enforced: a JSON null for it fails at once, and an absent key fails after the object ends.
 * toJson writes the four names in a fixed order.
 */
package com.galrelor.pickaspot.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProblemDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ProblemDetails>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title",
      "status",
      "detail")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ProblemDetails {
    var type: String? = null
    var title: String? = null
    var status: Int? = null
    var detail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (0 type, 1 title, 2 status, 3 detail) or
      // -1 for any other key, so these branches must follow the order given to Options.of.
      when (reader.selectName(options)) {
        0 -> type = typeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> title = titleAdapter.fromJson(reader)
        2 -> status = statusAdapter.fromJson(reader)
        // detail reuses titleAdapter because both fields are plain strings.
        3 -> detail = titleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent type is caught here, after endObject, so a body like {"title":"x"} is read fully
    // before missingProperty is thrown.
    return ProblemDetails(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        status = status,
        detail = detail
    )
  }

  override fun toJson(writer: JsonWriter, value: ProblemDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("detail")
    titleAdapter.toJson(writer, value.detail)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProblemDetails").append(')') }
}
