/*
 * Reads and writes ProcessingResult JSON with Moshi's streaming API. Keys are matched by their
 * index in the options table, and other keys are skipped. Status goes through the ResponseStatus
 * adapter, while transactionId and message share one String adapter. Status must be present and
 * non-null; the two strings may be absent or null and then stay null.
 */
package com.galrelor.pickaspot.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProcessingResultJsonAdapter(moshi: Moshi) : JsonAdapter<ProcessingResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "transactionId",
      "message")

  private val statusAdapter: JsonAdapter<ResponseStatus> = moshi.adapter(ResponseStatus::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "transactionId")

  override fun fromJson(reader: JsonReader): ProcessingResult {
    var status: ResponseStatus? = null
    var transactionId: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status fails here with unexpectedNull; otherwise the enum adapter maps
        // the Success and Failure names from ResponseStatus's @Json values.
        0 -> status = statusAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("status", "status", reader)
        1 -> transactionId = stringAdapter.fromJson(reader)
        2 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent status is detected only here, after the whole object has been consumed.
    return ProcessingResult(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        transactionId = transactionId,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: ProcessingResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("transactionId")
    stringAdapter.toJson(writer, value.transactionId)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ProcessingResult").append(')') }
}
