/*
 * Converts a SiteSearchResponse to and from JSON through Moshi, with the required keys
 * PaginationResponse and Sites. It delegates to Moshi adapters for the nested pagination object
 * and the SiteDto list. fromJson reads the keys in any order and skips unknown ones. It throws if
 * either key is null or missing. toJson writes both keys.
 */
package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SiteSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SiteSearchResponse>() {
    /**
     * Position 0 selects PaginationResponse and position 1 selects Sites in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("PaginationResponse", "Sites")

    private val paginationResponseAdapter: JsonAdapter<PaginationResponse> =
            moshi.adapter(PaginationResponse::class.java, emptySet(), "PaginationResponse")

    /**
     * The parameterized List<SiteDto> type lets Moshi resolve an element adapter for SiteDto
     * instead of an untyped list.
     */
    private val listOfSiteDtoAdapter: JsonAdapter<List<SiteDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SiteDto::class.java), emptySet(), "Sites")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SiteSearchResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): SiteSearchResponse {
        var paginationResponse: PaginationResponse? = null
        var sites: List<SiteDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors for this field report the property as PaginationResponse_ and the JSON
                // key as PaginationResponse.
                0 -> paginationResponse = paginationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("PaginationResponse_", "PaginationResponse", reader)
                1 -> sites = listOfSiteDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Sites", "Sites", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so a response lacking either key throws instead of taking a
        // default.
        return SiteSearchResponse(
            PaginationResponse = paginationResponse ?: throw Util.missingProperty("PaginationResponse_", "PaginationResponse", reader),
            Sites = sites ?: throw Util.missingProperty("Sites", "Sites", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteSearchResponse?) {
        // A null response cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("PaginationResponse")
        paginationResponseAdapter.toJson(writer, value_.PaginationResponse)
        writer.name("Sites")
        listOfSiteDtoAdapter.toJson(writer, value_.Sites)
        writer.endObject()
    }
}
