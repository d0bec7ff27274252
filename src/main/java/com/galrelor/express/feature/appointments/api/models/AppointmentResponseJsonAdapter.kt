/*
 * Converts AppointmentResponse to and from a JSON object holding six string-keyed maps and an
 * error list. Each property gets its own adapter, built once in the constructor from a
 * parameterized Map or List type, so the nested element classes are resolved through the supplied
 * Moshi instance. fromJson accepts names in any order, dispatches on their index in the options
 * table and skips unknown keys; properties never seen stay null. toJson writes all seven keys in
 * the fixed options order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppointmentResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AppointmentResponse>() {
    /**
     * Positions in this list are the case numbers in fromJson's when, so adding or reordering
     * names needs matching changes there and in toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Appointments",
            "AppointmentNotes", "AppointmentReservationInfo", "AppointmentStatus",
            "AppointmentPaymentInfo", "AppointmentAddOnIds", "Errors")

    /**
     * Types.newParameterizedType builds Map<String, AppointmentDetails> at runtime, because a
     * class literal alone cannot carry type arguments; the last argument is the property name
     * Moshi uses in its message if the lookup fails.
     */
    private val nullableMapOfStringAppointmentDetailsAdapter: JsonAdapter<Map<String, AppointmentDetails>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    AppointmentDetails::class.java), emptySet(), "Appointments")

    private val nullableMapOfStringAppointmentNotesAdapter: JsonAdapter<Map<String, AppointmentNotes>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    AppointmentNotes::class.java), emptySet(), "AppointmentNotes")

    private val nullableMapOfStringAppointmentReservationInfoAdapter:
            JsonAdapter<Map<String, AppointmentReservationInfo>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    AppointmentReservationInfo::class.java), emptySet(),
            "AppointmentReservationInfo")

    private val nullableMapOfStringAppointmentStatusAdapter:
            JsonAdapter<Map<String, AppointmentStatus>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    AppointmentStatus::class.java), emptySet(), "AppointmentStatus")

    private val nullableMapOfStringAppointmentPaymentInfoAdapter:
            JsonAdapter<Map<String, AppointmentPaymentInfo>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    AppointmentPaymentInfo::class.java), emptySet(), "AppointmentPaymentInfo")

    /**
     * This is a nested parameterized type: each map value is a List whose elements use the boxed
     * Integer adapter, so {"12": [3, 5]} becomes a map from "12" to listOf(3, 5).
     */
    private val nullableMapOfStringNullableListOfIntAdapter:
            JsonAdapter<Map<String, List<Int>>?> = moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java,
                    Types.newParameterizedType(List::class.java, Int::class.javaObjectType)),
            emptySet(), "AppointmentAddOnIds")

    /**
     * Errors is a plain JSON array of strings, not a map like the other properties.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "Errors")

    override fun fromJson(reader: JsonReader): AppointmentResponse {
        var appointments: Map<String, AppointmentDetails>? = null
        var appointmentNotes: Map<String, AppointmentNotes>? = null
        var appointmentReservationInfo: Map<String, AppointmentReservationInfo>? = null
        var appointmentStatus: Map<String, AppointmentStatus>? = null
        var appointmentPaymentInfo: Map<String, AppointmentPaymentInfo>? = null
        var appointmentAddOnIds: Map<String, List<Int>>? = null
        var errors: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps only its last value, since each case overwrites the
            // local.
            when (reader.selectName(options)) {
                0 -> appointments = nullableMapOfStringAppointmentDetailsAdapter.fromJson(reader)
                1 -> appointmentNotes = nullableMapOfStringAppointmentNotesAdapter.fromJson(reader)
                2 -> appointmentReservationInfo =
                        nullableMapOfStringAppointmentReservationInfoAdapter.fromJson(reader)
                3 -> appointmentStatus = nullableMapOfStringAppointmentStatusAdapter.fromJson(reader)
                4 -> appointmentPaymentInfo =
                        nullableMapOfStringAppointmentPaymentInfoAdapter.fromJson(reader)
                5 -> appointmentAddOnIds = nullableMapOfStringNullableListOfIntAdapter.fromJson(reader)
                6 -> errors = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are skipped name and value together, so extra keys in the
                    // payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace. The constructor then receives the locals
        // positionally, so their order must match AppointmentResponse's parameter order.
        reader.endObject()
        return AppointmentResponse(appointments, appointmentNotes, appointmentReservationInfo,
                appointmentStatus, appointmentPaymentInfo, appointmentAddOnIds, errors)
    }

    /**
     * A null root is rejected here; callers that need one must wrap the adapter with nullSafe(),
     * as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: AppointmentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each map or list is written through its own adapter, and a null property goes out as
        // JSON null, subject to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("Appointments")
        nullableMapOfStringAppointmentDetailsAdapter.toJson(writer, value_.Appointments)
        writer.name("AppointmentNotes")
        nullableMapOfStringAppointmentNotesAdapter.toJson(writer, value_.AppointmentNotes)
        writer.name("AppointmentReservationInfo")
        nullableMapOfStringAppointmentReservationInfoAdapter.toJson(writer,
                value_.AppointmentReservationInfo)
        writer.name("AppointmentStatus")
        nullableMapOfStringAppointmentStatusAdapter.toJson(writer, value_.AppointmentStatus)
        writer.name("AppointmentPaymentInfo")
        nullableMapOfStringAppointmentPaymentInfoAdapter.toJson(writer,
                value_.AppointmentPaymentInfo)
        writer.name("AppointmentAddOnIds")
        nullableMapOfStringNullableListOfIntAdapter.toJson(writer, value_.AppointmentAddOnIds)
        writer.name("Errors")
        nullableListOfStringAdapter.toJson(writer, value_.Errors)
        writer.endObject()
    }

    /**
     * Capacity 41 is exact: 21 prefix characters, 19 for the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AppointmentResponse").append(')')
    }
}
