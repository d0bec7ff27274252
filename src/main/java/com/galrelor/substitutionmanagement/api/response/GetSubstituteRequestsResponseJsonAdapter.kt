/*
 * Maps GetSubstituteRequestsResponse to a JSON object holding a list of SubstituteRequestDto and a
 * ProcessingResult. Both values are read through adapters obtained from the Moshi instance at
 * construction, so their inner formats are whatever Moshi resolves for those types. Both keys are
 * required: a JSON null throws as soon as it is read, and a missing key throws only after the
 * whole object has been consumed.
 */
package com.galrelor.substitutionmanagement.api.response

import com.galrelor.substitutionmanagement.api.model.SubstituteRequestDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetSubstituteRequestsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSubstituteRequestsResponse>() {
    /**
     * Indices 0 and 1 match the when branches below; reordering one without the other swaps
     * fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("substituteRequests", "responseDetails")

    /**
     * Types.newParameterizedType builds List<SubstituteRequestDto> at runtime, since a class
     * literal cannot carry the element type.
     */
    private val substituteRequestsAdapter: JsonAdapter<List<SubstituteRequestDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SubstituteRequestDto::class.java),
            emptySet(),
            "substituteRequests")

    private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
        moshi.adapter(ProcessingResult::class.java, emptySet(), "responseDetails")

    override fun fromJson(reader: JsonReader): GetSubstituteRequestsResponse {
        var substituteRequests: List<SubstituteRequestDto>? = null
        var responseDetails: ProcessingResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An empty array is accepted and yields an empty list; only a null array is
                    // rejected.
                    substituteRequests = substituteRequestsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("substituteRequests", "substituteRequests", reader)
                }
                1 -> {
                    responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("responseDetails", "responseDetails", reader)
                }
                -1 -> {
                    // Unknown keys are dropped, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetSubstituteRequestsResponse(
            substituteRequests = substituteRequests ?: throw
            Util.missingProperty("substituteRequests", "substituteRequests", reader),
            responseDetails = responseDetails ?: throw
            Util.missingProperty("responseDetails", "responseDetails", reader))
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun toJson(writer: JsonWriter, value: GetSubstituteRequestsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("substituteRequests")
        substituteRequestsAdapter.toJson(writer, value.substituteRequests)
        writer.name("responseDetails")
        responseDetailsAdapter.toJson(writer, value.responseDetails)
        writer.endObject()
    }

    /**
     * 51 = 21 + 29 + 1 characters, the exact output length.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("GetSubstituteRequestsResponse").append(')')
    }
}
