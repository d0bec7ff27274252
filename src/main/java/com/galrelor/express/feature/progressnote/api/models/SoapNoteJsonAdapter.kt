/*
 * Converts SoapNote objects to and from JSON with Moshi's streaming API, using one nullable String
 * adapter for all five sections. fromJson matches keys through the options table and drops any
 * others. toJson writes the same five keys in the same order, so a read followed by a write keeps
 * every known field.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SoapNoteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SoapNote>() {
    /**
     * Positions 0 to 4 in this list must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subjective",
        "objective",
        "assessment",
        "plan",
        "note",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subjective")

    override fun fromJson(reader: JsonReader): SoapNote {
        reader.beginObject()

        var subjective: String? = null
        var objective: String? = null
        var assessment: String? = null
        var plan: String? = null
        var note: String? = null

        // An absent section stays null, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subjective = nullableStringAdapter.fromJson(reader)
                1 -> objective = nullableStringAdapter.fromJson(reader)
                2 -> assessment = nullableStringAdapter.fromJson(reader)
                3 -> plan = nullableStringAdapter.fromJson(reader)
                4 -> note = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SoapNote(
            subjective = subjective,
            objective = objective,
            assessment = assessment,
            plan = plan,
            note = note,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SoapNote?) {
        // A null SoapNote is rejected here rather than written as JSON null, so callers that need
        // null output must use the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("subjective")
        nullableStringAdapter.toJson(writer, value_.subjective)

        writer.name("objective")
        nullableStringAdapter.toJson(writer, value_.objective)

        writer.name("assessment")
        nullableStringAdapter.toJson(writer, value_.assessment)

        writer.name("plan")
        nullableStringAdapter.toJson(writer, value_.plan)

        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 is the exact length of the text: 21 for the prefix, 8 for SoapNote and 1 for
        // the parenthesis.
        return buildString(30) {
            append("GeneratedJsonAdapter(")
            append("SoapNote")
            append(')')
        }
    }
}
