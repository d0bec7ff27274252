/*
 * Converts a FormsCountResponse to and from a JSON object with the keys ClientId, Pending and
 * Completed. fromJson matches each key to an index through the options table, reads the value with
 * a long or int adapter taken from the Moshi instance, and skips any other key. It builds the
 * response only after the object closes, so a missing key makes it throw. toJson writes the three
 * keys in a fixed order.
 */
package com.galrelor.ixreza.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormsCountResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormsCountResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ClientId",
      "Pending", "Completed")

  private val clientIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "clientId")

  /**
   * This single int adapter reads and writes both Pending and Completed.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "pending")

  override fun fromJson(reader: JsonReader): FormsCountResponse {
    var clientId: Long? = null
    var pending: Int? = null
    var completed: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unlisted key gives -1, so in {"ClientId":7,"Extra":1,"Pending":2,"Completed":3} the
      // name and value of Extra are skipped.
      when (reader.selectName(options)) {
        // An explicit JSON null for a key throws at once instead of leaving the local unset.
        0 -> clientId = clientIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "ClientId", reader)
        1 -> pending = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pending",
            "Pending", reader)
        2 -> completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "Completed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, its last value wins; a key never seen throws missingProperty here.
    return FormsCountResponse(
        clientId = clientId ?: throw Util.missingProperty("clientId", "ClientId", reader),
        pending = pending ?: throw Util.missingProperty("pending", "Pending", reader),
        completed = completed ?: throw Util.missingProperty("completed", "Completed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FormsCountResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ClientId")
    clientIdAdapter.toJson(writer, value.clientId)
    writer.name("Pending")
    intAdapter.toJson(writer, value.pending)
    writer.name("Completed")
    intAdapter.toJson(writer, value.completed)
    writer.endObject()
  }

  /**
   * The capacity of 40 is exactly the length of "GeneratedJsonAdapter(FormsCountResponse)": 21 +
   * 18 + 1 characters.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FormsCountResponse").append(')')
    }
}
