/*
 * Converts Class to and from JSON field by field. fromJson walks the object's keys once, matches
 * each against a fixed option table and hands its value to a delegate adapter taken from the Moshi
 * instance at construction. toJson writes the same eight keys in the same order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClassJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Class>() {
    /**
     * Key order fixes the indexes matched in fromJson: "roomId" selects 4 and "reservations" 7, so
     * inserting or reordering a name means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("classId", "siteId", "locationId",
        "classExternalId", "roomId", "roomLayout", "spots", "reservations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "classId")

    /**
     * Built for the boxed Int type, so the result may be null; siteId and locationId share this
     * one delegate.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "siteId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "classExternalId")

    private val roomLayoutAdapter: JsonAdapter<RoomLayout?> = moshi.adapter(RoomLayout::class.java, emptySet(),
        "roomLayout")

    private val classSpotsAdapter: JsonAdapter<ClassSpots?> = moshi.adapter(ClassSpots::class.java, emptySet(),
        "spots")

    private val nullableListOfReservationAdapter: JsonAdapter<List<Reservation>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Reservation::class.java), emptySet(),
            "reservations")

    @Suppress("MagicNumber")
    override fun fromJson(reader: JsonReader): Class {
        // Locals start null so a key that never appears stays null; a repeated key simply
        // overwrites the earlier value.
        var classId: String? = null
        var siteId: Int? = null
        var locationId: Int? = null
        var classExternalId: String? = null
        var roomId: String? = null
        var roomLayout: RoomLayout? = null
        var spots: ClassSpots? = null
        var reservations: List<Reservation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A classId given as JSON null fails here with unexpectedNull, while a missing
                // classId is caught later when the object is built.
                0 -> classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId", "classId",
                    reader)
                1 -> siteId = intAdapter.fromJson(reader)
                2 -> locationId = intAdapter.fromJson(reader)
                3 -> classExternalId = nullableStringAdapter.fromJson(reader)
                4 -> roomId = nullableStringAdapter.fromJson(reader)
                5 -> roomLayout = roomLayoutAdapter.fromJson(reader)
                6 -> spots = classSpotsAdapter.fromJson(reader)
                7 -> reservations = nullableListOfReservationAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, nested objects or arrays included, so the next
                    // hasNext starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, once every key has been seen; an absent classId fails the
        // whole parse via missingProperty, while other absent fields become null.
        return Class(
            classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
            siteId = siteId,
            locationId = locationId,
            classExternalId = classExternalId,
            roomId = roomId,
            roomLayout = roomLayout,
            spots = spots,
            reservations = reservations
        )
    }

    override fun toJson(writer: JsonWriter, value_: Class?) {
        // A null Class cannot be written directly; callers needing null use the nullSafe wrapper,
        // as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("classId")
        stringAdapter.toJson(writer, value_.classId)
        writer.name("siteId")
        intAdapter.toJson(writer, value_.siteId)
        writer.name("locationId")
        intAdapter.toJson(writer, value_.locationId)
        writer.name("classExternalId")
        nullableStringAdapter.toJson(writer, value_.classExternalId)
        writer.name("roomId")
        nullableStringAdapter.toJson(writer, value_.roomId)
        writer.name("roomLayout")
        roomLayoutAdapter.toJson(writer, value_.roomLayout)
        writer.name("spots")
        classSpotsAdapter.toJson(writer, value_.spots)
        writer.name("reservations")
        nullableListOfReservationAdapter.toJson(writer, value_.reservations)
        writer.endObject()
    }

    /**
     * Capacity 27 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 5 of
     * "Class" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Class").append(')')
    }
}
