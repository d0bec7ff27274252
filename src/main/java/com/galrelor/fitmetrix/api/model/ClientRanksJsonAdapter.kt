/*
 * Reads and writes the ClientRanks wrapper object with Moshi, passing the clientRanks array to a
 * list adapter that in turn uses whatever adapter Moshi resolves for ClientRank. While reading,
 * unknown keys are skipped and a missing clientRanks key yields a null list. Writing throws on a
 * null ClientRanks and otherwise names clientRanks.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClientRanksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientRanks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("clientRanks")

  /**
   * Types.newParameterizedType builds the List<ClientRank> type at runtime, because a class
   * literal alone cannot carry the element type.
   */
  private val nullableListOfClientRankAdapter: JsonAdapter<List<ClientRank>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClientRank::class.java), emptySet(),
      "clientRanks")

  override fun fromJson(reader: JsonReader): ClientRanks {
    var clientRanks: List<ClientRank>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientRanks = nullableListOfClientRankAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientRanks(
        clientRanks = clientRanks
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientRanks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientRanks")
    nullableListOfClientRankAdapter.toJson(writer, value_.clientRanks)
    writer.endObject()
  }

  /**
   * Capacity 33 is exactly 21 + 11 + 1 characters of the result.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("ClientRanks").append(')')
  }
}
