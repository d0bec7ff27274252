/*
 * Converts StandardRoomLayoutResponse to and from a JSON object with the keys roomLayout and
 * responseDetails, handing each value to the nested adapter Moshi supplies for its type. Reading
 * collects both values into nullable locals while walking the object, skips any other key, and
 * builds the response only once the object is closed. Writing emits both keys in a fixed order.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.RoomLayout
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StandardRoomLayoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StandardRoomLayoutResponse>() {
    /**
     * Order matters: selectName returns 0 for roomLayout and 1 for responseDetails, matching the
     * branches in fromJson.
     */
    private val nameOptions: JsonReader.Options =
        JsonReader.Options.of("roomLayout", "responseDetails")

    private val roomLayoutAdapter: JsonAdapter<RoomLayout> =
        moshi.adapter<RoomLayout>(RoomLayout::class.java, emptySet(), "roomLayout")

    private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
        moshi.adapter<ProcessingResult>(ProcessingResult::class.java, emptySet(),
            "responseDetails")

    /**
     * The capacity 48 is the exact length of the result: 21 characters of prefix, 26 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("StandardRoomLayoutResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): StandardRoomLayoutResponse {
        var roomLayout: RoomLayout? = null
        var responseDetails: ProcessingResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and an explicit JSON null throws at once
            // rather than counting as absent.
            when (reader.selectName(nameOptions)) {
                0 -> roomLayout = roomLayoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "roomLayout", "roomLayout", reader)
                1 ->
                    responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("responseDetails", "responseDetails",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so a missing key is reported after the whole
        // object has been consumed.
        return StandardRoomLayoutResponse(
            roomLayout = roomLayout ?: throw Util.missingProperty("roomLayout",
                "roomLayout", reader),
            responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
                "responseDetails", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StandardRoomLayoutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomLayout")
        roomLayoutAdapter.toJson(writer, value_.roomLayout)
        writer.name("responseDetails")
        responseDetailsAdapter.toJson(writer, value_.responseDetails)
        writer.endObject()
    }
}
