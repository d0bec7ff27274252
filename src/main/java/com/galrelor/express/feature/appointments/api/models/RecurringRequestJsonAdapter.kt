/*
 * Parses and writes a RecurringRequest as a four-key JSON object, handing each value to a
 * sub-adapter that Moshi supplies at construction. Parsing collects fields into nullable locals
 * and skips unknown keys, then fails on any explicit null or missing key. Writing emits all four
 * keys in a fixed order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecurringRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RecurringRequest>() {
    /**
     * The index order here drives the branches in fromJson: 0 is Options, 1 Organizer, 2
     * LocationId and 3 Itineraries, so reordering breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Options", "Organizer", "LocationId", "Itineraries")

    private val optionsAdapter: JsonAdapter<Options> = moshi.adapter(Options::class.java, emptySet(), "options")

    private val organizerAdapter: JsonAdapter<Organizer> = moshi.adapter(Organizer::class.java, emptySet(), "organizer")

    /**
     * Because this uses the primitive int type, LocationId must be a JSON number that fits an Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "locationId")

    /**
     * Built from a parameterized List<Itinerary> type, so Moshi picks a collection adapter that
     * parses each element with the Itinerary adapter.
     */
    private val listOfItineraryAdapter: JsonAdapter<List<Itinerary>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Itinerary::class.java), emptySet(), "itineraries")

    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(RecurringRequest)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString (38) {
        append("GeneratedJsonAdapter(").append("RecurringRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): RecurringRequest {
        var options: Options? = null
        var organizer: Organizer? = null
        var locationId: Int? = null
        var itineraries: List<Itinerary>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is needed because the local options shadows the property.
            when (reader.selectName(this.options)) {
                0 -> options = optionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "Options", reader)
                1 -> organizer = organizerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizer", "Organizer", reader)
                2 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "LocationId", reader)
                3 -> itineraries = listOfItineraryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itineraries", "Itineraries", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported here, after the whole object is consumed, and the first absent
        // field in this order raises the error.
        return RecurringRequest(
            options = options ?: throw Util.missingProperty("options_", "Options", reader),
            organizer = organizer ?: throw Util.missingProperty("organizer", "Organizer", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "LocationId", reader),
            itineraries = itineraries ?: throw Util.missingProperty("itineraries", "Itineraries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecurringRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("Organizer")
        organizerAdapter.toJson(writer, value_.organizer)
        writer.name("LocationId")
        intAdapter.toJson(writer, value_.locationId)
        writer.name("Itineraries")
        listOfItineraryAdapter.toJson(writer, value_.itineraries)
        writer.endObject()
    }
}
