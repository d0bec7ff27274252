/*
 * Converts UpsertRoomLayoutRequest to and from a JSON object with four keys, handing each value to
 * an adapter obtained once from the supplied Moshi instance. Reading matches key names against a
 * prebuilt options table, collects values into local nullable variables, and then builds the
 * request, failing if roomLayoutGrid or maxCapacity is absent or null. Writing emits all four keys
 * in a fixed order.
 */
package com.galrelor.pickaspot.api.request

import com.galrelor.pickaspot.api.model.RoomLayoutGrid
import com.galrelor.pickaspot.api.model.RoomLayoutGroup
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class UpsertRoomLayoutRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsertRoomLayoutRequest>() {

    /**
     * The order matters because selectName returns the index of the matched name, and the when
     * branches 0 to 3 in fromJson depend on these positions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("roomLayoutGrid", "maxCapacity",
        "roomLayoutName", "groups")

    private val roomLayoutGridAdapter: JsonAdapter<RoomLayoutGrid> =
        moshi.adapter(RoomLayoutGrid::class.java, emptySet(), "roomLayoutGrid")

    private val maxCapacityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "maxCapacity")

    /**
     * The roomLayoutName and groups adapters are typed nullable, so a JSON null for either is kept
     * as null instead of failing.
     */
    private val roomLayoutNameAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomLayoutName")

    private val groupsAdapter: JsonAdapter<List<RoomLayoutGroup>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RoomLayoutGroup::class.java),
        emptySet(), "groups")

    override fun fromJson(reader: JsonReader): UpsertRoomLayoutRequest {
        var roomLayoutGrid: RoomLayoutGrid? = null
        var maxCapacity: Int? = null
        var roomLayoutName: String? = null
        var groups: List<RoomLayoutGroup>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value, so extra fields don't
            // break parsing. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null for a required field fails here with unexpectedNull, which is a
                // different error from the missingProperty thrown below for an absent key.
                0 -> roomLayoutGrid = roomLayoutGridAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomLayoutGrid",
                    "roomLayoutGrid", reader)
                1 -> maxCapacity = maxCapacityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCapacity", "maxCapacity",
                    reader)
                2 -> roomLayoutName = roomLayoutNameAdapter.fromJson(reader)
                3 -> groups = groupsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null. Required fields then throw
        // missingProperty, while optional ones pass through as null.
        return UpsertRoomLayoutRequest(
            roomLayoutGrid = roomLayoutGrid ?: throw Util.missingProperty("roomLayoutGrid",
                "roomLayoutGrid", reader),
            maxCapacity = maxCapacity ?: throw Util.missingProperty("maxCapacity", "maxCapacity",
                reader),
            roomLayoutName = roomLayoutName,
            groups = groups
        )
    }

    /**
     * A null request is refused rather than written as JSON null. Callers who need that must use
     * the nullSafe wrapper named in the message.
     */
    override fun toJson(writer: JsonWriter, value: UpsertRoomLayoutRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, even when roomLayoutName or
        // groups is null.
        writer.beginObject()
        writer.name("roomLayoutGrid")
        roomLayoutGridAdapter.toJson(writer, value.roomLayoutGrid)
        writer.name("maxCapacity")
        maxCapacityAdapter.toJson(writer, value.maxCapacity)
        writer.name("roomLayoutName")
        roomLayoutNameAdapter.toJson(writer, value.roomLayoutName)
        writer.name("groups")
        groupsAdapter.toJson(writer, value.groups)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsertRoomLayoutRequest)"
    }
}
