/*
 * Converts ProgressNoteRequest to and from a JSON object with Moshi. It reads the four known keys
 * in any order and writes them back in a fixed order. fromJson collects each value into a local
 * through a delegate adapter for its type, then builds the request once the object ends. toJson
 * uses the same delegates. Only state is required when reading.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgressNoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressNoteRequest>() {
    /**
     * selectName returns the position of a matched key in this list, so the order here sets the
     * indexes 0 to 3 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentId", "progressNote",
            "soapNote", "state")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "appointmentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "progressNote")

    private val nullableSoapNoteAdapter: JsonAdapter<SoapNote?> =
            moshi.adapter(SoapNote::class.java, emptySet(), "soapNote")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "state")

    override fun fromJson(reader: JsonReader): ProgressNoteRequest {
        reader.beginObject()
        var appointmentId: Int? = null
        var progressNote: String? = null
        var soapNote: SoapNote? = null
        var state: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appointmentId = nullableIntAdapter.fromJson(reader)
                1 -> progressNote = nullableStringAdapter.fromJson(reader)
                2 -> soapNote = nullableSoapNoteAdapter.fromJson(reader)
                // An explicit null for state fails here, while a missing state is caught only
                // after the object ends.
                3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "state", reader)
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProgressNoteRequest(
                appointmentId = appointmentId,
                progressNote = progressNote,
                soapNote = soapNote,
                state = state ?: throw Util.missingProperty("state","state", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressNoteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointmentId")
        nullableIntAdapter.toJson(writer, value_.appointmentId)
        writer.name("progressNote")
        nullableStringAdapter.toJson(writer, value_.progressNote)
        writer.name("soapNote")
        nullableSoapNoteAdapter.toJson(writer, value_.soapNote)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length: 21 characters for the prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ProgressNoteRequest").append(')')
    }
}
