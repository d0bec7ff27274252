/*
 * Converts SubstituteRequestDto to and from JSON by hand with Moshi's streaming reader and writer.
 * fromJson collects fields into nullable locals in whatever order they arrive. It builds the DTO
 * only after the object closes, so a missing field is caught once all keys are seen. Strings go
 * through one shared String adapter and the status through the enum adapter, and both are looked
 * up once from the Moshi instance at construction.
 */
package com.galrelor.substitutionmanagement.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubstituteRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubstituteRequestDto>() {

    /**
     * The order of names here fixes the indexes matched in fromJson, from 0 for
     * substituteRequestId to 3 for substituteRequestStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("substituteRequestId",
        "classId", "instructorId", "substituteRequestStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "substituteRequestId")

    private val substituteRequestStatusAdapter: JsonAdapter<SubstituteRequestStatus> =
        moshi.adapter(SubstituteRequestStatus::class.java, emptySet(), "substituteRequestStatus")

    override fun toString(): String = "GeneratedJsonAdapter(SubstituteRequestDto)"

    override fun fromJson(reader: JsonReader): SubstituteRequestDto {
        var substituteRequestId: String? = null
        var classId: String? = null
        var instructorId: String? = null
        var substituteRequestStatus: SubstituteRequestStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for an unknown key; a repeated key simply
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for any known field fails right away rather than later as a missing
                // property.
                0 ->
                    substituteRequestId =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("substituteRequestId",
                            "substituteRequestId", reader)
                1 ->
                    classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId",
                    "classId", reader)
                2 ->
                    instructorId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("instructorId", "instructorId", reader)
                3 -> substituteRequestStatus =
                    substituteRequestStatusAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("substituteRequestStatus", "substituteRequestStatus", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next hasNext and selectName would
                    // read it as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field still null here was absent from the object. For example, JSON holding only
        // classId fails on substituteRequestId first.
        return SubstituteRequestDto(
            substituteRequestId = substituteRequestId ?: throw
            Util.missingProperty("substituteRequestId", "substituteRequestId", reader),
            classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
            instructorId = instructorId ?: throw Util.missingProperty("instructorId", "instructorId", reader),
            substituteRequestStatus = substituteRequestStatus ?: throw
            Util.missingProperty("substituteRequestStatus", "substituteRequestStatus", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SubstituteRequestDto?) {
        // Nulls are rejected here; writing a nullable value needs the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four fields are always written, in this fixed order.
        writer.beginObject()
        writer.name("substituteRequestId")
        stringAdapter.toJson(writer, value.substituteRequestId)
        writer.name("classId")
        stringAdapter.toJson(writer, value.classId)
        writer.name("instructorId")
        stringAdapter.toJson(writer, value.instructorId)
        writer.name("substituteRequestStatus")
        substituteRequestStatusAdapter.toJson(writer, value.substituteRequestStatus)
        writer.endObject()
    }
}
