/*
 * Converts ProgressNoteErrorResponse to and from JSON with Moshi. Reading loops over the object's
 * keys, matches each against the name table and hands the value to a String or Int child adapter.
 * Any key that never appears leaves its field null, and the constructor is called directly because
 * the class has no defaults. Writing emits all four keys in order, nulls included.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgressNoteErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProgressNoteErrorResponse>() {

    private val options = JsonReader.Options.of(
        "type",
        "title",
        "status",
        "detail"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("ProgressNoteErrorResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProgressNoteErrorResponse {
        var type: String? = null
        var title: String? = null
        var status: Int? = null
        var detail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = nullableStringAdapter.fromJson(reader)

                1 -> title = nullableStringAdapter.fromJson(reader)

                // status uses a boxed Int adapter, so a JSON null maps to null instead of failing.
                2 -> status = nullableIntAdapter.fromJson(reader)

                3 -> detail = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProgressNoteErrorResponse(
            type = type,
            title = title,
            status = status,
            detail = detail
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressNoteErrorResponse?) {
        // A null value throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.endObject()
    }
}
