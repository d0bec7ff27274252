/*
 * Converts ProcessingResult to and from JSON where only status is required. status goes through
 * the ResponseStatus adapter supplied by the Moshi instance, while transactionId and message share
 * one string adapter and may be absent or null. Reading gathers values into locals and builds the
 * result after the object closes; writing emits status, transactionId and message in that order.
 */
package com.galrelor.substitutionmanagement.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProcessingResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProcessingResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "transactionId",
        "message")

    private val responseStatusAdapter: JsonAdapter<ResponseStatus> = moshi.adapter(ResponseStatus::class.java,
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
                0 -> {
                    // A JSON null status throws here; an absent one throws at construction below.
                    status = responseStatusAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                }
                // Absent or null leaves the field null.
                1 -> transactionId = stringAdapter.fromJson(reader)
                2 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProcessingResult(
            status = status ?: throw Util.missingProperty("status", "status", reader),
            transactionId = transactionId,
            message = message)
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun toJson(writer: JsonWriter, value: ProcessingResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("status")
        responseStatusAdapter.toJson(writer, value.status)
        writer.name("transactionId")
        stringAdapter.toJson(writer, value.transactionId)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * 38 = 21 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProcessingResult").append(')') }
}
