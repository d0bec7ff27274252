/*
 * Converts AppointmentStatus to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's keys, matches each against one fixed name table by index, and hands the value
 * to one of three shared nullable adapters. toJson writes the same eleven names in the same order.
 * Because every property is nullable, no key is required and absent keys stay null.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentStatusJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentStatus>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson; moving ModifiedDate, for example, would send its string to a
     * Boolean adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "AppointmentReference", "Arrived", "Confirmed", "Completed",
        "BookedOnline", "Cancelled", "RequestedStaffReference", "BookedBy", "ConfirmedBy", "ModifiedDate",
        "ConfirmedDate"
    )

    /**
     * One boxed-Int adapter serves all four Int properties; the last argument only labels Moshi
     * error messages, so it says AppointmentReference even while BookedBy is parsed.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "AppointmentReference"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "Arrived"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "ModifiedDate"
    )

    /**
     * Each local starts at null and is set when its key appears; a repeated key keeps the last
     * value, and a missing key leaves null in the result.
     */
    override fun fromJson(reader: JsonReader): AppointmentStatus {
        reader.beginObject()
        var appointmentReference: Int? = null
        var arrived: Boolean? = null
        var confirmed: Boolean? = null
        var completed: Boolean? = null
        var bookedOnline: Boolean? = null
        var cancelled: Boolean? = null
        var requestedStaffReference: Int? = null
        var bookedBy: Int? = null
        var confirmedBy: Int? = null
        var modifiedDate: String? = null
        var confirmedDate: String? = null
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index; for an unknown name it
            // returns -1 without consuming it, which is why the -1 branch calls skipName before
            // skipValue.
            when (reader.selectName(options)) {
                0 -> appointmentReference = nullableIntAdapter.fromJson(reader)
                1 -> arrived = nullableBooleanAdapter.fromJson(reader)
                2 -> confirmed = nullableBooleanAdapter.fromJson(reader)
                3 -> completed = nullableBooleanAdapter.fromJson(reader)
                4 -> bookedOnline = nullableBooleanAdapter.fromJson(reader)
                5 -> cancelled = nullableBooleanAdapter.fromJson(reader)
                6 -> requestedStaffReference = nullableIntAdapter.fromJson(reader)
                7 -> bookedBy = nullableIntAdapter.fromJson(reader)
                8 -> confirmedBy = nullableIntAdapter.fromJson(reader)
                9 -> modifiedDate = nullableStringAdapter.fromJson(reader)
                10 -> confirmedDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentStatus(
            AppointmentReference = appointmentReference,
            Arrived = arrived,
            Confirmed = confirmed,
            Completed = completed,
            BookedOnline = bookedOnline,
            Cancelled = cancelled,
            RequestedStaffReference = requestedStaffReference,
            BookedBy = bookedBy,
            ConfirmedBy = confirmedBy,
            ModifiedDate = modifiedDate,
            ConfirmedDate = confirmedDate
        )
    }

    override fun toJson(writer: JsonWriter, value: AppointmentStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eleven names are written even for null values; Moshi's writer drops such a name and
        // its null unless serializeNulls is enabled.
        writer.name("AppointmentReference")
        nullableIntAdapter.toJson(writer, value.AppointmentReference)
        writer.name("Arrived")
        nullableBooleanAdapter.toJson(writer, value.Arrived)
        writer.name("Confirmed")
        nullableBooleanAdapter.toJson(writer, value.Confirmed)
        writer.name("Completed")
        nullableBooleanAdapter.toJson(writer, value.Completed)
        writer.name("BookedOnline")
        nullableBooleanAdapter.toJson(writer, value.BookedOnline)
        writer.name("Cancelled")
        nullableBooleanAdapter.toJson(writer, value.Cancelled)
        writer.name("RequestedStaffReference")
        nullableIntAdapter.toJson(writer, value.RequestedStaffReference)
        writer.name("BookedBy")
        nullableIntAdapter.toJson(writer, value.BookedBy)
        writer.name("ConfirmedBy")
        nullableIntAdapter.toJson(writer, value.ConfirmedBy)
        writer.name("ModifiedDate")
        nullableStringAdapter.toJson(writer, value.ModifiedDate)
        writer.name("ConfirmedDate")
        nullableStringAdapter.toJson(writer, value.ConfirmedDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppointmentStatus)"
    }
}
