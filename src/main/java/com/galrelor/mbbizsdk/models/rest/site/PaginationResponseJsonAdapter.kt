/*
 * Reads and writes PaginationResponse as a JSON object with four required integer fields. Reading
 * matches names by index against a fixed table, parses each value with one shared Int adapter and
 * holds it in a nullable local. Writing emits the four fields in a fixed order.
 */
package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// ktlint-disable max-line-length

class PaginationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationResponse>() {
    /**
     * Index order must match the when branches in fromJson, from 0 for RequestedLimit to 3 for
     * TotalResults.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("RequestedLimit",
        "RequestedOffset",
        "PageSize",
        "TotalResults")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "RequestedLimit")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PaginationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PaginationResponse {
        reader.beginObject()
        // Null marks a field not yet seen, so a missing key can be detected after the loop.
        var requestedLimit: Int? = null
        var requestedOffset: Int? = null
        var pageSize: Int? = null
        var totalResults: Int? = null
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // A null result from the adapter throws at once instead of being stored.
                    requestedLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RequestedLimit",
                            "RequestedLimit", reader)
                }
                1 -> {
                    requestedOffset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("RequestedOffset",
                            "RequestedOffset", reader)
                }
                2 -> {
                    pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PageSize", "PageSize", reader)
                }
                3 -> {
                    totalResults = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("TotalResults",
                            "TotalResults", reader)
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields are ignored. A
                    // repeated known key overwrites its earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so JSON holding only RequestedLimit and PageSize
        // fails on RequestedOffset first.
        return PaginationResponse(requestedLimit ?: throw Util.missingProperty("RequestedLimit", "RequestedLimit",
                reader),
                requestedOffset ?: throw Util.missingProperty("RequestedOffset", "RequestedOffset", reader),
                pageSize ?: throw Util.missingProperty("PageSize", "PageSize", reader),
                totalResults ?: throw Util.missingProperty("TotalResults", "TotalResults", reader))
    }

    override fun toJson(writer: JsonWriter, value: PaginationResponse?) {
        // A null value cannot be written here. Callers that need to write null must wrap the
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RequestedLimit")
        intAdapter.toJson(writer, value.RequestedLimit)
        writer.name("RequestedOffset")
        intAdapter.toJson(writer, value.RequestedOffset)
        writer.name("PageSize")
        intAdapter.toJson(writer, value.PageSize)
        writer.name("TotalResults")
        intAdapter.toJson(writer, value.TotalResults)
        writer.endObject()
    }
}
