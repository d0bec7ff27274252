/*
 * Reads and writes GetReservationsResponse as a JSON object holding a reservations array and a
 * responseDetails object. fromJson walks the object once and dispatches each key by its options
 * index to the matching nested adapter. It skips unknown keys and rejects nulls as they appear.
 * Absence checks wait until the object is closed. toJson mirrors this and always emits both keys.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Reservation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetReservationsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetReservationsResponse>() {
  /**
   * The position in this list is the index selectName yields, so reservations maps to 0 and
   * responseDetails to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reservations",
      "responseDetails")

  /**
   * Built from a parameterized List<Reservation> type, so element conversion is left to whatever
   * adapter Moshi has for Reservation.
   */
  private val reservationsAdapter: JsonAdapter<List<Reservation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Reservation::class.java),
          emptySet(), "reservations")

  private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
      moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

  /**
   * 45 equals 21 characters of GeneratedJsonAdapter( plus 23 for GetReservationsResponse plus 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetReservationsResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetReservationsResponse {
    var reservations: List<Reservation>? = null
    var responseDetails: ProcessingResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next key,
          // nested values included.
          reader.skipValue()
        }
        0 -> {
          // If reservations appears twice, the last value wins; a null value fails at once and
          // does not fall through to the missing check.
          reservations = reservationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "reservations", "reservations", reader)
        }
        1 -> {
          responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("responseDetails", "responseDetails", reader)
        }
      }
    }
    reader.endObject()
    // An input such as an object holding only responseDetails reaches here with reservations still
    // null and throws missingProperty for reservations.
    return GetReservationsResponse(
        reservations = reservations ?: throw Util.missingProperty("reservations",
            "reservations", reader),
        responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
            "responseDetails", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetReservationsResponse?) {
    // Null values are refused outright instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservations")
    reservationsAdapter.toJson(writer, value_.reservations)
    writer.name("responseDetails")
    responseDetailsAdapter.toJson(writer, value_.responseDetails)
    writer.endObject()
  }
}
