/*
 * Converts AddOnDetails to and from JSON objects keyed by the exact property names. Reading routes
 * each key's value through a per-type adapter into local variables and builds the data class only
 * once the object has closed. Writing emits all seven keys in a fixed order. The adapters are
 * built once from the given Moshi and shared across calls.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddOnDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddOnDetails>() {

    /**
     * The index of each key is what selectName returns and fromJson switches on, so Id is 0 and
     * Paid is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id", "Name", "AppointmentReference", "ServiceCategoryReference", "AppointmentTypeReference", "StaffReference",
        "Paid"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "Id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "Name")

    /**
     * One boxed-Int adapter serves all four optional references, so each may be null or absent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "AppointmentReference")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "Paid")

    override fun toString(): String = "GeneratedJsonAdapter(AddOnDetails)"
    override fun fromJson(reader: JsonReader): AddOnDetails {
        // Nullable locals let an absent key be told apart from a present one, and a repeated key
        // just overwrites the earlier value.
        var id: Int? = null
        var name: String? = null
        var appointmentRef: Int? = null
        var serviceCategoryRef: Int? = null
        var appointmentTypeRef: Int? = null
        var staffRef: Int? = null
        var paid: Boolean? = null
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for Id, or for Paid below, fails at once, while a missing key fails
                // only at construction.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> appointmentRef = nullableIntAdapter.fromJson(reader)
                3 -> serviceCategoryRef = nullableIntAdapter.fromJson(reader)
                4 -> appointmentTypeRef = nullableIntAdapter.fromJson(reader)
                5 -> staffRef = nullableIntAdapter.fromJson(reader)
                6 -> paid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Paid", "Paid", reader)
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name and its value are
                    // both skipped: {"Id":5,"Paid":true,"X":[1]} gives Id 5, Paid true and the
                    // others null.
                    reader.skipName()
                    reader.skipValue()
                    continue@loop
                }
            }
        }
        reader.endObject()
        return AddOnDetails(
            id ?: throw Util.missingProperty("Id", "Id", reader),
            name,
            appointmentRef,
            serviceCategoryRef,
            appointmentTypeRef,
            staffRef,
            paid ?: throw Util.missingProperty("Paid", "Paid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddOnDetails?) {
        // Null is refused here rather than written, and the message points callers to nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("Id")
        intAdapter.toJson(writer, value_.Id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.Name)
        writer.name("AppointmentReference")
        nullableIntAdapter.toJson(writer, value_.AppointmentReference)
        writer.name("ServiceCategoryReference")
        nullableIntAdapter.toJson(writer, value_.ServiceCategoryReference)
        writer.name("AppointmentTypeReference")
        nullableIntAdapter.toJson(writer, value_.AppointmentTypeReference)
        writer.name("StaffReference")
        nullableIntAdapter.toJson(writer, value_.StaffReference)
        writer.name("Paid")
        booleanAdapter.toJson(writer, value_.Paid)
        writer.endObject()
    }
}
