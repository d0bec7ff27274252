/*
 * Converts a StandardReservationResponse to and from a JSON object with two required fields,
 * reservation and responseDetails. Each field is handled by its own adapter, taken from the Moshi
 * instance at construction. Reading walks the object once, matches each name against a prebuilt
 * options table, and builds the result only after the object closes, so missing fields can be
 * reported. Writing emits both fields in a fixed order.
 */
package com.galrelor.pickaspot.api.response

import com.galrelor.pickaspot.api.model.Reservation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StandardReservationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StandardReservationResponse>() {

    /**
     * selectName returns the index of a matching name here, so 0 and 1 must stay in the same order
     * as the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "reservation",
        "responseDetails"
    )
    private val reservationAdapter: JsonAdapter<Reservation> = moshi.adapter<Reservation>(Reservation::class.java,
        emptySet(), "reservation")
    private val responseDetailsAdapter: JsonAdapter<ProcessingResult> =
        moshi.adapter<ProcessingResult>(ProcessingResult::class.java, emptySet(), "responseDetails")

    override fun toString(): String = "GeneratedJsonAdapter(${"StandardReservationResponse"})"

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    override fun fromJson(reader: JsonReader): StandardReservationResponse {
        var reservation: Reservation? = null
        var responseDetails: ProcessingResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field fails at once, because both constructor parameters
                // are non-null.
                0 -> reservation = reservationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reservation", "reservation", reader)
                1 -> responseDetails = responseDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseDetails", "responseDetails", reader)
                -1 -> {
                    // Unknown names are skipped along with their values, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are detected only here, after endObject. If a field appears twice, the
        // last value read wins.
        return StandardReservationResponse(
            reservation = reservation ?: throw Util.missingProperty("reservation", "reservation", reader),
            responseDetails = responseDetails ?: throw Util.missingProperty("responseDetails", "responseDetails", reader)
        )
    }

    @Suppress("ReplaceJavaStaticMethodWithKotlinAnalog")
    override fun toJson(writer: JsonWriter, value_: StandardReservationResponse?) {
        // Null input is rejected here, so writing nullable values needs a nullSafe wrapper around
        // this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservation")
        reservationAdapter.toJson(writer, value_.reservation)
        writer.name("responseDetails")
        responseDetailsAdapter.toJson(writer, value_.responseDetails)
        writer.endObject()
    }
}
