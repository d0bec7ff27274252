/*
 * Converts AddOnsAddedResponse to and from a JSON object with the keys Addons and Errors using
 * Moshi. Reading walks each key, matches it against a fixed option list and hands the value to a
 * nested adapter that is built once from the Moshi instance. Writing emits both keys in order
 * through the same nested adapters. Addons is required and must not be null, while Errors may be
 * absent or null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddOnsAddedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddOnsAddedResponse>() {

    /**
     * The index order here fixes the numbers that selectName returns, so Addons maps to 0 and
     * Errors to 1 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Addons",
            "Errors")

    private val mapOfStringNullableListOfAddOnDetailsAdapter:
            JsonAdapter<Map<String, List<AddOnDetails>>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, AddOnDetails::class.java)), emptySet(),
            "Addons")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "Errors")

    override fun toString(): String = StringBuilder(41)
            .append("GeneratedJsonAdapter(").append("AddOnsAddedResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): AddOnsAddedResponse {
        var addons: Map<String, List<AddOnDetails>>? = null
        var errors: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options yields -1, so {"Addons":{},"Extra":5} reads Addons and
            // skips both the Extra name and its value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for Addons fails here at once, while a missing Addons key
                // fails only after the object is closed.
                0 -> addons = mapOfStringNullableListOfAddOnDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Addons", "Addons", reader)
                1 -> errors = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AddOnsAddedResponse(
                Addons = addons ?: throw Util.missingProperty("Addons", "Addons", reader),
                Errors = errors
                )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnsAddedResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Addons")
        mapOfStringNullableListOfAddOnDetailsAdapter.toJson(writer, value_.Addons)
        writer.name("Errors")
        nullableListOfStringAdapter.toJson(writer, value_.Errors)
        writer.endObject()
    }
}
