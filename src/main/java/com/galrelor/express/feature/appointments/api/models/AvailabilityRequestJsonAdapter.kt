/*
 * Converts AvailabilityRequest to and from a JSON object by hand, reading and writing each of the
 * five keys through delegate adapters taken from Moshi at construction. Reading fills local
 * nullable slots in whatever order the keys arrive. Once the object closes, it checks that every
 * slot was filled before building the data class. Writing emits the five keys in a fixed order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class AvailabilityRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailabilityRequest>() {
    /**
     * The key order here fixes the indices that selectName returns, so the when branches below
     * must match it: StartDate is 0 and DaysOfWeek is 4.
     */
    private val options = JsonReader.Options.of(
        "StartDate",
        "EndDate",
        "LocationReference",
        "StaffReference",
        "DaysOfWeek"
    )

    /**
     * All four string fields share this one delegate, while DaysOfWeek gets an array-of-String
     * adapter built with Types.arrayOf.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "StartDate")
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "DaysOfWeek")

    override fun fromJson(reader: JsonReader): AvailabilityRequest {
        var StartDate: String? = null
        var EndDate: String? = null
        var LocationReference: String? = null
        var StaffReference: String? = null
        var DaysOfWeek: Array<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name it does not list; a
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    StartDate = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a present key fails at once, unlike an absent key,
                    // which is only caught after the loop.
                    if (StartDate == null) {
                        throw Util.unexpectedNull("StartDate","StartDate",reader)
                    }
                }
                1 -> {
                    EndDate = stringAdapter.fromJson(reader)

                    if (EndDate == null) {
                        throw Util.unexpectedNull("EndDate", "EndDate", reader)
                    }
                }
                2 -> {
                    LocationReference = stringAdapter.fromJson(reader)
                    if (LocationReference == null) {
                        throw Util.unexpectedNull("LocationReference", "LocationReference",reader)
                    }
                }
                3 -> {
                    StaffReference = stringAdapter.fromJson(reader)
                    if (StaffReference == null) {
                        throw Util.unexpectedNull("StaffReference", "StaffReference", reader)
                    }
                }
                4 -> {
                    DaysOfWeek = arrayOfStringAdapter.fromJson(reader)
                    if (DaysOfWeek == null) {
                        throw Util.unexpectedNull("DaysOfWeek", "DaysOfWeek", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would read it as a
                    // name.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // These checks run only after endObject, so {"EndDate":"x"} gets through the loop and then
        // fails here with StartDate reported missing.
        if (StartDate == null) {
            throw Util.missingProperty("StartDate", "StartDate", reader)
        }

        if (EndDate == null) {
            throw Util.missingProperty("EndDate", "EndDate", reader)
        }

        if (LocationReference == null) {
            throw Util.missingProperty("LocationReference", "LocationReference",reader)
        }

        if (StaffReference == null) {
            throw Util.missingProperty("StaffReference","StaffReference",reader)
        }

        if (DaysOfWeek == null) {
            throw Util.missingProperty("DaysOfWeek", "DaysOfWeek", reader)
        }

        return AvailabilityRequest(StartDate, EndDate, LocationReference, StaffReference, DaysOfWeek)


    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: AvailabilityRequest?) {
        if (value_ == null) {
            // The adapter rejects a null value itself; nullable writes need the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the same order as options, whatever order they were read in.
        writer.beginObject()
        writer.name("StartDate")
        stringAdapter.toJson(writer, value_.StartDate)

        writer.name("EndDate")
        stringAdapter.toJson(writer, value_.EndDate)

        writer.name("LocationReference")
        stringAdapter.toJson(writer, value_.LocationReference)

        writer.name("StaffReference")
        stringAdapter.toJson(writer, value_.StaffReference)

        writer.name("DaysOfWeek")
        arrayOfStringAdapter.toJson(writer, value_.DaysOfWeek)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("AvailabilityRequest").append(')')
        }


}
