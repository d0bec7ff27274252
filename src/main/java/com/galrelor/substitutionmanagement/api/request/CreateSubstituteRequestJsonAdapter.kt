/*
 * Converts CreateSubstituteRequest to and from a JSON object with two required string keys.
 * Reading collects each key into a nullable local and builds the request only after the object
 * closes, so a JSON null fails at once and an absent key fails at the end. Writing emits both keys
 * in a fixed order.
 */
package com.galrelor.substitutionmanagement.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateSubstituteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSubstituteRequest>() {
    /**
     * Positions here are the indices selectName returns, so the when branches must follow this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classId", "instructorId")

    /**
     * One string adapter serves both fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "classId")

    override fun fromJson(reader: JsonReader): CreateSubstituteRequest {
        var classId: String? = null
        var instructorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    classId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("classId", "classId", reader)
                }
                1 -> {
                    instructorId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("instructorId", "instructorId", reader)
                }
                -1 -> {
                    // Keys outside the options are skipped with their values, e.g. "extra" in
                    // {"classId":"c1","instructorId":"i1","extra":1}.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateSubstituteRequest(
            classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
            instructorId = instructorId ?: throw Util.missingProperty("instructorId",
            "instructorId", reader)
        )
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun toJson(writer: JsonWriter, value: CreateSubstituteRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("classId")
        stringAdapter.toJson(writer, value.classId)
        writer.name("instructorId")
        stringAdapter.toJson(writer, value.instructorId)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length of the resulting text: 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CreateSubstituteRequest").append(')') }
}
