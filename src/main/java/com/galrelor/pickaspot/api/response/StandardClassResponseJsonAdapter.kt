/*
 * Converts StandardClassResponse to and from JSON by passing each field to the Moshi adapters for
 * Class and ProcessingResult. fromJson scans the object once, matching keys by their index in
 * options and skipping any others. toJson writes class, then responseDetails. Both fields are
 * required, so a null value or a missing key throws.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Class
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StandardClassResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StandardClassResponse>() {
  /**
   * The JSON name is class, while the Kotlin property is clazz; the errors thrown below cite both
   * names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("class",
      "responseDetails")

  private val clazzAdapter: JsonAdapter<Class> = moshi.adapter(Class::class.java, emptySet(),
      "clazz")

  /**
   * The nested responseDetails object is read by this adapter from moshi, so a failure inside it,
   * such as a missing status, surfaces while the outer object is being parsed.
   */
  private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
      moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

  override fun fromJson(reader: JsonReader): StandardClassResponse {
    var clazz: Class? = null
    var responseDetails: ProcessingResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clazz = clazzAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("clazz", "class", reader)
        1 -> responseDetails =
            responseDetailsAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("responseDetails", "responseDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body with class but no responseDetails fails here with missingProperty, after endObject
    // has run.
    return StandardClassResponse(
        clazz = clazz ?: throw Util.missingProperty("clazz", "class", reader),
        responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
            "responseDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StandardClassResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("class")
    clazzAdapter.toJson(writer, value.clazz)
    writer.name("responseDetails")
    responseDetailsAdapter.toJson(writer, value.responseDetails)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StandardClassResponse").append(')') }
}
