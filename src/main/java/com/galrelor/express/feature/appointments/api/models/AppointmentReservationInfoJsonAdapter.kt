/*
 * Converts AppointmentReservationInfo to and from a JSON object with four known keys. Reading
 * walks the object once, matches each name against a fixed options table and hands the value to a
 * shared nullable Int or String adapter. Keys that never appear leave their field null. Writing
 * emits the same four keys in the same order and rejects a null root object.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentReservationInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppointmentReservationInfo>() {
    /**
     * Order matters here: selectName returns the position in this list, so cases 0 to 3 in
     * fromJson must line up with these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AppointmentReference",
            "ReservedByClientReference", "ReservedFor", "GenderPreference")

    /**
     * javaObjectType asks for the boxed Integer adapter rather than the primitive one, matching
     * the Int? fields; this single adapter serves all three Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "AppointmentReference")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "GenderPreference")

    override fun fromJson(reader: JsonReader): AppointmentReservationInfo {
        var appointmentReference: Int? = null
        var reservedByClientReference: Int? = null
        var reservedFor: Int? = null
        var genderPreference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps only its last value, because each case simply
            // reassigns the local.
            when (reader.selectName(options)) {
                0 -> appointmentReference = nullableIntAdapter.fromJson(reader)
                1 -> reservedByClientReference = nullableIntAdapter.fromJson(reader)
                2 -> reservedFor = nullableIntAdapter.fromJson(reader)
                3 -> genderPreference = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for an unknown key, and both its name and value are
                    // skipped so the reader stays positioned at the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentReservationInfo(appointmentReference, reservedByClientReference,
                reservedFor, genderPreference)
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentReservationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AppointmentReference")
        nullableIntAdapter.toJson(writer, value_.AppointmentReference)
        writer.name("ReservedByClientReference")
        nullableIntAdapter.toJson(writer, value_.ReservedByClientReference)
        writer.name("ReservedFor")
        nullableIntAdapter.toJson(writer, value_.ReservedFor)
        writer.name("GenderPreference")
        nullableStringAdapter.toJson(writer, value_.GenderPreference)
        writer.endObject()
    }

    /**
     * Capacity 48 is exact: 21 characters of prefix, 26 for the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("AppointmentReservationInfo").append(')')
    }
}
