/*
 * Reads and writes AddOnsDeletedResponse as a JSON object with the keys Success and Errors. Each
 * key is matched by its position in a fixed option list, and its value goes to a Boolean or
 * string-list adapter taken from Moshi at construction. Unknown keys are skipped.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddOnsDeletedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddOnsDeletedResponse>() {

    /**
     * Order matters, because selectName maps Success to 0 and Errors to 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Success",
            "Errors")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "Success")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "Errors")

    override fun toString(): String = StringBuilder(43)
            .append("GeneratedJsonAdapter(").append("AddOnsDeletedResponse").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): AddOnsDeletedResponse {
        var success: Boolean? = null
        var errors: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for Success throws rather than defaulting to false.
                0 -> success = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Success", "Success", reader)
                1 -> errors = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Success is checked only after endObject, so {"Errors":[]} is read in full and then fails
        // as a missing Success, while Errors stays null when its key is absent.
        return AddOnsDeletedResponse(
                Success = success ?: throw Util.missingProperty("Success", "Success", reader),
                Errors = errors
                )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnsDeletedResponse?) {
        // Null input is refused, so callers that need nulls wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Success")
        booleanAdapter.toJson(writer, value_.Success)
        writer.name("Errors")
        nullableListOfStringAdapter.toJson(writer, value_.Errors)
        writer.endObject()
    }
}
