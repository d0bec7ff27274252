/*
 * Converts GetIconsResponse to and from a JSON object with the keys icons and responseDetails.
 * Each value goes to a nested adapter fetched once from the Moshi instance at construction.
 * Reading matches each key against a prepared options table and fills two nullable locals. The
 * data class is built only after the object closes, so key order in the input does not matter.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Icon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetIconsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetIconsResponse>() {
  /**
   * selectName returns 0 for icons, 1 for responseDetails and -1 for any other key, and the when
   * in fromJson depends on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icons", "responseDetails")

  private val iconsAdapter: JsonAdapter<List<Icon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Icon::class.java), emptySet(),
          "icons")

  private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
      moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

  /**
   * Capacity 38 is the exact length of GeneratedJsonAdapter(GetIconsResponse): 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetIconsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetIconsResponse {
    var icons: List<Icon>? = null
    var responseDetails: ProcessingResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated icons key overwrites the earlier value, while an explicit JSON null throws
          // instead of being stored.
          icons = iconsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "icons",
              reader)
        }
        1 -> {
          responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("responseDetails", "responseDetails", reader)
        }
      }
    }
    reader.endObject()
    // This runs after endObject, so a key that is absent from the whole object, not just one not
    // yet seen, triggers missingProperty.
    return GetIconsResponse(
        icons = icons ?: throw Util.missingProperty("icons", "icons", reader),
        responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
            "responseDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetIconsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written every time in a fixed order, icons first, whatever order they had when
    // read.
    writer.beginObject()
    writer.name("icons")
    iconsAdapter.toJson(writer, value_.icons)
    writer.name("responseDetails")
    responseDetailsAdapter.toJson(writer, value_.responseDetails)
    writer.endObject()
  }
}
