/*
 * Converts Itinerary to and from a two-key JSON object, handing the attendee and the event list to
 * adapters obtained from Moshi. Each nested ItineraryEvent is therefore parsed by whatever adapter
 * Moshi resolves for that type.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ItineraryJsonAdapter(moshi: Moshi) : JsonAdapter<Itinerary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("Attendee", "ItineraryEvents")

  private val attendeeAdapter: JsonAdapter<Attendee> = moshi.adapter(Attendee::class.java,
      emptySet(), "attendee")

  private val listOfItineraryEventAdapter: JsonAdapter<List<ItineraryEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ItineraryEvent::class.java),
      emptySet(), "itineraryEvents")

  override fun fromJson(reader: JsonReader): Itinerary {
    reader.beginObject()
    var attendee: Attendee? = null
    var itineraryEvents: List<ItineraryEvent>? = null
    while (reader.hasNext()) {
      // Index 0 is Attendee and 1 is ItineraryEvents, following the option order; any other key is
      // skipped together with its whole value, nested objects included.
      when (reader.selectName(options)) {
        0 -> attendee = attendeeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attendee",
            "Attendee", reader)
        1 -> itineraryEvents = listOfItineraryEventAdapter.fromJson(reader) ?: 
            throw Util.unexpectedNull("itineraryEvents", "ItineraryEvents", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required. An absent key throws here, after the closing brace has been
    // consumed, while an explicit JSON null throws earlier, inside the loop.
    return Itinerary(
        attendee = attendee ?: throw Util.missingProperty("attendee", "Attendee", reader),
        itineraryEvents = itineraryEvents ?: throw Util.missingProperty("itineraryEvents", "ItineraryEvents", reader)
    )
  }

  /**
   * A null itinerary is rejected rather than written as JSON null, so nullable output needs the
   * nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: Itinerary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Attendee")
    attendeeAdapter.toJson(writer, value_.attendee)
    writer.name("ItineraryEvents")
    listOfItineraryEventAdapter.toJson(writer, value_.itineraryEvents)
    writer.endObject()
  }

  /**
   * Capacity 31 matches the result length: 21 prefix characters, 9 for Itinerary and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Itinerary").append(')') }
}
