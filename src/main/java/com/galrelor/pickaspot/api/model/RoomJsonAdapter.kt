/*
 * Converts a Room to and from a JSON object with Moshi. The constructor creates one delegate
 * adapter per value type, and both directions reuse them. fromJson matches each key against a
 * fixed list of names and reads its value into a nullable local. It then builds a Room and fails
 * on any required field that is missing or null. toJson writes all seven keys in one fixed order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RoomJsonAdapter(moshi: Moshi) : JsonAdapter<Room>() {
    /**
     * The order here must match the indices in fromJson's when, because selectName returns the
     * matched position, so "siteId" gives 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomId", "roomExternalId",
            "roomName", "siteId", "locationId", "isAvailable", "roomLayouts")

    private val roomIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "roomId")

    /**
     * The same adapter reads and writes both roomExternalId and roomName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "roomExternalId")

    /**
     * Shared by siteId and locationId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "siteId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAvailable")

    private val roomLayoutsAdapter: JsonAdapter<List<RoomLayout>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            RoomLayout::class.java), emptySet(), "roomLayouts")

    /**
     * The capacity of 26 is exactly the length of "GeneratedJsonAdapter(Room)".
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Room").append(')') }

    override fun fromJson(reader: JsonReader): Room {
        // The locals start as null so that, after the loop, a key that never appeared can be told
        // apart. If a key repeats, the later value overwrites the earlier one.
        var roomId: String? = null
        var roomExternalId: String? = null
        var roomName: String? = null
        var siteId: Int? = null
        var locationId: Int? = null
        var isAvailable: Boolean? = null
        var roomLayouts: List<RoomLayout>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws here at once, while an absent
                // key is only caught when the Room is built.
                0 -> roomId = roomIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                // Optional fields accept null and stay null when the key is absent.
                1 -> roomExternalId = nullableStringAdapter.fromJson(reader)
                2 -> roomName = nullableStringAdapter.fromJson(reader)
                3 -> siteId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("siteId", "siteId", reader)
                4 -> locationId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                5 -> isAvailable = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAvailable", "isAvailable", reader)
                6 -> roomLayouts = roomLayoutsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roomLayouts", "roomLayouts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the next selectName would land on it
                    // instead of on a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null throws missingProperty, so {"roomId":"a"} fails at siteId.
        return Room(
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                roomExternalId = roomExternalId,
                roomName = roomName,
                siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
                locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
                roomLayouts = roomLayouts ?: throw Util.missingProperty("roomLayouts", "roomLayouts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Room?) {
        // A null Room cannot be written unless the caller wraps this adapter in nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("roomId")
        roomIdAdapter.toJson(writer, value_.roomId)
        writer.name("roomExternalId")
        nullableStringAdapter.toJson(writer, value_.roomExternalId)
        writer.name("roomName")
        nullableStringAdapter.toJson(writer, value_.roomName)
        writer.name("siteId")
        intAdapter.toJson(writer, value_.siteId)
        writer.name("locationId")
        intAdapter.toJson(writer, value_.locationId)
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("roomLayouts")
        roomLayoutsAdapter.toJson(writer, value_.roomLayouts)
        writer.endObject()
    }
}
