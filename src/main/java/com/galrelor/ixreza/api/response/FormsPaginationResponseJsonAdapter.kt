/*
 * Converts a FormsPaginationResponse to and from a JSON object with the keys Forms, PageNumber,
 * PageSize and TotalCount. fromJson uses the options table to turn each key into an index and
 * reads Forms with a list adapter and the three numbers with a shared int adapter. It skips
 * unknown keys and fills nullable locals, then builds the response after endObject, throwing if a
 * key was absent or null. toJson writes the same four keys in the same order. Both adapters come
 * from the Moshi instance passed to the constructor.
 */
package com.galrelor.ixreza.api.response

import com.galrelor.ixreza.api.model.FormOverview
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormsPaginationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormsPaginationResponse>() {
  /**
   * selectName returns each name's position here, so 0 to 3 must stay aligned with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Forms", "PageNumber",
      "PageSize", "TotalCount")

  /**
   * The list type is built with Types because the element type FormOverview cannot be expressed
   * through a plain class literal.
   */
  private val formsAdapter: JsonAdapter<List<FormOverview>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormOverview::class.java),
      emptySet(), "forms")

  /**
   * This int adapter is shared by PageNumber, PageSize and TotalCount.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "pageNumber")

  override fun fromJson(reader: JsonReader): FormsPaginationResponse {
    var forms: List<FormOverview>? = null
    var pageNumber: Int? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted as an empty list; only a JSON null throws.
        0 -> forms = formsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forms", "Forms",
            reader)
        1 -> pageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNumber",
            "PageNumber", reader)
        2 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "PageSize", reader)
        3 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "TotalCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys can arrive in any order, and a repeated key keeps its last value; any key never read
    // throws missingProperty.
    return FormsPaginationResponse(
        forms = forms ?: throw Util.missingProperty("forms", "Forms", reader),
        pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "PageNumber", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "PageSize", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "TotalCount", reader)
    )
  }

  /**
   * A null value is rejected, and the keys are always written in the order Forms, PageNumber,
   * PageSize, TotalCount.
   */
  override fun toJson(writer: JsonWriter, value: FormsPaginationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Forms")
    formsAdapter.toJson(writer, value.forms)
    writer.name("PageNumber")
    intAdapter.toJson(writer, value.pageNumber)
    writer.name("PageSize")
    intAdapter.toJson(writer, value.pageSize)
    writer.name("TotalCount")
    intAdapter.toJson(writer, value.totalCount)
    writer.endObject()
  }

  /**
   * The capacity of 45 matches the result "GeneratedJsonAdapter(FormsPaginationResponse)": 21 + 23
   * + 1 characters.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FormsPaginationResponse").append(')')
    }
}
