/*
 * Converts ProgressNoteSummary objects to and from JSON objects using Moshi's streaming reader and
 * writer. Two shared child adapters handle every field value: one for nullable Int and one for
 * nullable String. The options table maps the seven JSON keys to numbered branches in fromJson.
 * Reading accepts missing, null and unknown keys, and writing emits all seven keys in a fixed
 * order.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgressNoteSummaryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgressNoteSummary>() {
    /**
     * Key order matters because selectName returns the position in this list. Moving a key here
     * without renumbering the when branches in fromJson would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "state",
        "appointmentId",
        "staffId",
        "createdDateTime",
        "appointmentTypeName",
        "staffName",
    )

    /**
     * The boxed Integer type lets a JSON null read as a Kotlin null, and this one adapter also
     * reads appointmentId and staffId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): ProgressNoteSummary {
        reader.beginObject()

        var id: Int? = null
        var state: String? = null
        var appointmentId: Int? = null
        var staffId: Int? = null
        var createdDateTime: String? = null
        var appointmentTypeName: String? = null
        var staffName: String? = null

        // A missing key leaves its variable null, and a repeated key overwrites the earlier value,
        // so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> state = nullableStringAdapter.fromJson(reader)
                2 -> appointmentId = nullableIntAdapter.fromJson(reader)
                3 -> staffId = nullableIntAdapter.fromJson(reader)
                4 -> createdDateTime = nullableStringAdapter.fromJson(reader)
                5 -> appointmentTypeName = nullableStringAdapter.fromJson(reader)
                6 -> staffName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ProgressNoteSummary(
            id = id,
            state = state,
            appointmentId = appointmentId,
            staffId = staffId,
            createdDateTime = createdDateTime,
            appointmentTypeName = appointmentTypeName,
            staffName = staffName,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressNoteSummary?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)

        writer.name("appointmentId")
        nullableIntAdapter.toJson(writer, value_.appointmentId)

        writer.name("staffId")
        nullableIntAdapter.toJson(writer, value_.staffId)

        writer.name("createdDateTime")
        nullableStringAdapter.toJson(writer, value_.createdDateTime)

        writer.name("appointmentTypeName")
        nullableStringAdapter.toJson(writer, value_.appointmentTypeName)

        writer.name("staffName")
        nullableStringAdapter.toJson(writer, value_.staffName)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 is the exact length of the text: 21 for the prefix, 19 for
        // ProgressNoteSummary and 1 for the closing parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("ProgressNoteSummary")
            append(')')
        }
    }
}
