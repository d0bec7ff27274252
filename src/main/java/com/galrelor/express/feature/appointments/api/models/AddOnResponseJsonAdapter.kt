/*
 * Converts AddOnResponse to and from JSON with the keys Addons and Errors, in the same pattern as
 * the details adapter. Keys are matched by index and decoded into locals, and the object is built
 * after it closes.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddOnResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AddOnResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Addons", "Errors")

    /**
     * Moshi resolves this nested map-of-lists type, including its AddOnDetails elements, from the
     * given instance.
     */
    private val nullableMapOfStringListOfAddOnDetailsAdapter: JsonAdapter<Map<String, List<AddOnDetails>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, AddOnDetails::class.java)), emptySet(), "Addons")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Errors")

    override fun toString(): String = "GeneratedJsonAdapter(AddOnResponse)"
    override fun fromJson(reader: JsonReader): AddOnResponse {
        var addons: Map<String, List<AddOnDetails>>? = null
        var errors: List<String>? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addons = nullableMapOfStringListOfAddOnDetailsAdapter.fromJson(reader)
                1 -> errors = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys, whose names selectName leaves unconsumed, are skipped together
                    // with their values.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
            }
        }
        reader.endObject()
        // Both fields are optional, so nothing is checked here: {} yields AddOnResponse(null,
        // null), and a repeated key keeps its last value.
        return AddOnResponse(
                addons,
                errors
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnResponse?) {
        if (value_ == null) {
            // Null is refused rather than written as JSON null.
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Addons")
        nullableMapOfStringListOfAddOnDetailsAdapter.toJson(writer, value_.Addons)
        writer.name("Errors")
        nullableListOfStringAdapter.toJson(writer, value_.Errors)
        writer.endObject()
    }
}
