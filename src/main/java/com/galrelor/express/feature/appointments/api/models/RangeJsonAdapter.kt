/*
 * Converts a Range to and from a JSON object with "Start" and "End" keys, both read and written
 * through one shared nullable String adapter. Either key may be missing or null, which leaves that
 * field null, and unknown keys are skipped.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RangeJsonAdapter(moshi: Moshi) : JsonAdapter<Range>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Start", "End")

    /**
     * The "Start" label is passed to Moshi, yet this same adapter also reads and writes End.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "Start")

    override fun fromJson(reader: JsonReader): Range {
        var start: String? = null
        var end: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> start = nullableStringAdapter.fromJson(reader)
                1 -> end = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Range(
                Start = start,
                End = end
        )
    }

    override fun toJson(writer: JsonWriter, value_: Range?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Start")
        // A null field is passed to the adapter as is, so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.Start)
        writer.name("End")
        nullableStringAdapter.toJson(writer, value_.End)
        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Range").append(')')
    }
}
