/*
 * Converts ProblemDetails to and from JSON with five optional keys. Unlike the required fields in
 * the other adapters, fromJson raises no missing or null error itself: an absent key and a JSON
 * null both leave the field null, and unknown keys are skipped. toJson writes all five names every
 * time, passing null fields to the same adapters.
 */
package com.galrelor.substitutionmanagement.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProblemDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProblemDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "status",
        "detail", "instance")

    /**
     * Shared by the four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * javaObjectType requests the boxed Integer type, matching the nullable Int status.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    override fun fromJson(reader: JsonReader): ProblemDetails {
        var type: String? = null
        var title: String? = null
        var status: Int? = null
        var detail: String? = null
        var instance: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Branch numbers follow the option order: type, title, status, detail, instance.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                2 -> status = integerAdapter.fromJson(reader)
                3 -> detail = stringAdapter.fromJson(reader)
                4 -> instance = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProblemDetails(
            type = type,
            title = title,
            status = status,
            detail = detail,
            instance = instance)
    }

    override fun toJson(writer: JsonWriter, value: ProblemDetails?) {
        // A null object is refused rather than written as JSON null; callers wanting null output
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("status")
        integerAdapter.toJson(writer, value.status)
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.name("instance")
        stringAdapter.toJson(writer, value.instance)
        writer.endObject()
    }

    /**
     * 36 = 21 + 14 + 1, the exact length of the built text.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProblemDetails").append(')') }
}
