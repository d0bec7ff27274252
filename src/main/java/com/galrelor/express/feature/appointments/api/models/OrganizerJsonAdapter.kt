/*
 * Reads and writes an Organizer as a JSON object whose one recognized key, "Attendee", is handed
 * to the Attendee adapter that Moshi supplies. Unknown keys are skipped, and a null or absent
 * Attendee fails parsing. Writing needs a non-null Organizer.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizerJsonAdapter(moshi: Moshi) : JsonAdapter<Organizer>() {
    /**
     * selectName returns 0 for "Attendee" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Attendee")

    private val attendeeAdapter: JsonAdapter<Attendee> = moshi.adapter(Attendee::class.java,
            emptySet(), "attendee")

    override fun fromJson(reader: JsonReader): Organizer {
        var attendee: Attendee? = null
        reader.beginObject()
        // If the key repeats, the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, separately from a missing key, which is
                // caught after the loop.
                0 -> attendee = attendeeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attendee", "Attendee", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Organizer(
                attendee = attendee ?: throw Util.missingProperty("attendee", "Attendee",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Organizer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Attendee")
        attendeeAdapter.toJson(writer, value_.attendee)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Organizer").append(')')
    }
}
