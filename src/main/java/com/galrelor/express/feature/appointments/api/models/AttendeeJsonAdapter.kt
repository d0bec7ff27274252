/*
 * Converts Attendee to and from JSON with Moshi's streaming API, treating LegacyConsumerId and
 * Name as required and ConsumerId as optional. fromJson records in a bit mask whether ConsumerId
 * appeared. If it did, the primary constructor is called directly; otherwise a reflected synthetic
 * constructor receives the mask so Kotlin applies the default null. That constructor is looked up
 * once and cached in a field shared by later calls.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AttendeeJsonAdapter(moshi: Moshi) : JsonAdapter<Attendee>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("ConsumerId", "LegacyConsumerId", "Name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "consumerId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "legacyConsumerId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    /**
     * Filled on first use by the reflective branch of fromJson; volatile makes a stored reference
     * visible to other threads, and a racing lookup would store an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Attendee>? = null

    override fun fromJson(reader: JsonReader): Attendee {
        var consumerId: String? = null
        var legacyConsumerId: Long? = null
        var name: String? = null
        // Bit 0 stands for consumerId, the only parameter with a default; a set bit tells the
        // synthetic constructor to use the default, so -1 starts with every default on.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    consumerId = nullableStringAdapter.fromJson(reader)
                    // -1 (0xFFFFFFFF) and 0xFFFFFFFE gives -2, marking consumerId as supplied even
                    // when the JSON value was null, so an explicit null and a missing key both end
                    // as null by different paths.
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    legacyConsumerId = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, naming both the
                    // Kotlin property and the JSON key; an absent key is caught later by
                    // missingProperty.
                    if (legacyConsumerId == null) {
                        throw Util.unexpectedNull(
                            "legacyConsumerId",
                            "LegacyConsumerId", reader
                        )
                    }
                }

                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "Name", reader
                        )
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equals -2 exactly when ConsumerId was read; {"LegacyConsumerId":5,"Name":"A"} leaves
        // mask at -1 and takes the reflective branch.
        if (mask == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Attendee(
                consumerId = consumerId,
                legacyConsumerId = legacyConsumerId
                    ?: throw Util.missingProperty(
                        "legacyConsumerId",
                        "LegacyConsumerId",
                        reader
                    ),
                name = name
                    ?: throw Util.missingProperty("name", "Name", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Attendee> =
                this.constructorRef
                    ?: Attendee::class.java.getDeclaredConstructor(
                        String::class.java,
                        Long::class.java,
                        String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's layout: the three properties, the mask,
            // then a null marker; required values are checked first, so a missing one throws
            // before the call.
            return localConstructor.newInstance(
                consumerId,
                legacyConsumerId ?: throw Util.missingProperty(
                    "legacyConsumerId",
                    "LegacyConsumerId", reader
                ),
                name ?: throw Util.missingProperty("name", "Name", reader),
                mask,
                /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Attendee?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ConsumerId")
        nullableStringAdapter.toJson(writer, value.consumerId)
        writer.name("LegacyConsumerId")
        longAdapter.toJson(writer, value.legacyConsumerId)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Attendee").append(')')
    }
}
