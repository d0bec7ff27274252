/*
 * Converts Location objects to and from JSON objects through Moshi. The key table and one adapter
 * per field type are built once from the given Moshi instance and reused on every call. fromJson
 * gathers each key's value into a nullable local and builds the Location only after the closing
 * brace, so key order in the input does not matter. toJson always writes id, isActive and name in
 * that order.
 */
package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {

    /**
     * selectName gives a key's index in this list (0 id, 1 isActive, 2 name) or -1, so the when
     * branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "isActive",
        "name"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isActive"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * A JSON null for any known key throws at once, a missing key throws after endObject, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Location {
        var id: Int? = null
        var isActive: Boolean? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isActive", "isActive", reader)

                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                -1 -> {
                    // Keys outside the table are dropped along with their whole value, including
                    // nested arrays or objects.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()
        return Location(
            id ?: throw Util.missingProperty("id", "id", reader),
            isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Location?) {
        // Writing a null Location needs this adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Location)"
}
