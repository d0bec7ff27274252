/*
 * Converts Resource to and from JSON with Moshi. Unlike the response adapters, both fields are
 * required. fromJson collects them in nullable locals while scanning keys, then builds Resource
 * only after the object closes, throwing if either was never set.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResourceJsonAdapter(moshi: Moshi) : JsonAdapter<Resource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Id", "Type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val resourceTypeAdapter: JsonAdapter<ResourceType> =
      moshi.adapter(ResourceType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): Resource {
    var id: Long? = null
    var type: ResourceType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null that reaches this point fails with unexpectedNull, naming both the Kotlin
        // property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "Id", reader)
        1 -> type = resourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "Type",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so a missing key surfaces as missingProperty rather
    // than unexpectedNull, and unknown keys never trigger either error.
    return Resource(
        id = id ?: throw Util.missingProperty("id", "Id", reader),
        type = type ?: throw Util.missingProperty("type", "Type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Resource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Id")
    longAdapter.toJson(writer, value_.id)
    writer.name("Type")
    resourceTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Resource)"
}
