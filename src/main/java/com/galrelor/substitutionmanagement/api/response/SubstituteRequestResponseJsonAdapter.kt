/*
 * Converts SubstituteRequestResponse to and from a JSON object with two fields, handing each
 * field's value to the Moshi adapter for its type. Reading walks the object's names, matches each
 * one by index against the options table and skips any unknown name with its value. Both fields
 * must be present and non-null, or a Moshi error is thrown.
 */
package com.galrelor.substitutionmanagement.api.response

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubstituteRequestResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubstituteRequestResponse>() {
  /**
   * The order here fixes what selectName returns: 0 for substituteRequest, 1 for responseDetails,
   * and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("substituteRequest",
      "responseDetails")

  private val substituteRequestDtoAdapter: JsonAdapter<SubstituteRequestDto> =
      moshi.adapter(SubstituteRequestDto::class.java, emptySet(), "substituteRequest")

  private val processingResultAdapter: JsonAdapter<ProcessingResult> =
      moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

  override fun fromJson(reader: JsonReader): SubstituteRequestResponse {
    var substituteRequestDto: SubstituteRequestDto? = null
    var responseDetails: ProcessingResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once with unexpectedNull, while a missing key is caught only
        // after the loop by missingProperty.
        0 -> substituteRequestDto = substituteRequestDtoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("substituteRequest", "substituteRequest", reader)
        1 -> responseDetails = processingResultAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("responseDetails", "responseDetails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be closed before the result is built, so the reader's position is past this
    // object when the method returns.
    reader.endObject()
    return SubstituteRequestResponse(
        substituteRequest = substituteRequestDto ?: throw
            Util.missingProperty("substituteRequest", "substituteRequest", reader),
        responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
            "responseDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubstituteRequestResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("substituteRequest")
    substituteRequestDtoAdapter.toJson(writer, value.substituteRequest)
    writer.name("responseDetails")
    processingResultAdapter.toJson(writer, value.responseDetails)
    writer.endObject()
  }

  /**
   * 47 is only the starting capacity of the builder that holds the fixed label text.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SubstituteRequestResponse").append(')') }
}
