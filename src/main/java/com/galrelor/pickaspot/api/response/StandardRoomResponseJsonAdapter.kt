/*
 * Reads and writes StandardRoomResponse as a JSON object with keys room and responseDetails,
 * delegating each value to an adapter obtained from Moshi at construction. fromJson fills nullable
 * locals while scanning keys, skipping unrecognised ones, and constructs the response only after
 * endObject. toJson writes room, then responseDetails.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Room
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StandardRoomResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StandardRoomResponse>() {
    /**
     * Index 0 maps to room and index 1 to responseDetails in the when branches of fromJson.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("room", "responseDetails")

    private val roomAdapter: JsonAdapter<Room> = moshi.adapter<Room>(Room::class.java, emptySet(),
        "room")

    private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
        moshi.adapter<ProcessingResult>(ProcessingResult::class.java, emptySet(), "responseDetails")

    /**
     * 42 is the exact length of the result: 21 prefix characters, 20 for the type name and 1
     * parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StandardRoomResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): StandardRoomResponse {
        var room: Room? = null
        var responseDetails: ProcessingResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"room": null} the room branch throws via Util.unexpectedNull, whereas omitting
            // room reaches Util.missingProperty in the constructor call below.
            when (reader.selectName(nameOptions)) {
                0 -> room = roomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("room", "room", reader)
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
        return StandardRoomResponse(
            room = room ?: throw Util.missingProperty("room", "room", reader),
            responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails",
                "responseDetails", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StandardRoomResponse?) {
        // A null value is rejected here, so callers needing null output must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("room")
        roomAdapter.toJson(writer, value_.room)
        writer.name("responseDetails")
        responseDetailsAdapter.toJson(writer, value_.responseDetails)
        writer.endObject()
    }
}
