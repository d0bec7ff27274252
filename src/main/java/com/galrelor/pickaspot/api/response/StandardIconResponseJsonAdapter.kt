/*
 * Maps StandardIconResponse to and from a JSON object with an icon key and a responseDetails key,
 * using nested adapters resolved from Moshi when constructed. fromJson gathers both values in any
 * order, skips foreign keys, and throws when either value is null or absent. toJson writes icon
 * and then responseDetails.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StandardIconResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StandardIconResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "responseDetails")

  /**
   * Resolves an adapter for a single Icon rather than a list, so the icon key carries one value.
   */
  private val iconAdapter: JsonAdapter<Icon> =
      moshi.adapter(Icon::class.java, emptySet(), "icon")

  private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
      moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

  /**
   * 42 is the length of GeneratedJsonAdapter(StandardIconResponse), computed as 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StandardIconResponse").append(')') }

  override fun fromJson(reader: JsonReader): StandardIconResponse {
    var icon: Icon? = null
    var responseDetails: ProcessingResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index -1 means the key matched neither option.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Later duplicates replace earlier icon values; an explicit null throws immediately.
          icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
        }
        1 -> {
          responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("responseDetails", "responseDetails", reader)
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object has been consumed.
    return StandardIconResponse(
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
            "responseDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StandardIconResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    iconAdapter.toJson(writer, value_.icon)
    writer.name("responseDetails")
    responseDetailsAdapter.toJson(writer, value_.responseDetails)
    writer.endObject()
  }
}
