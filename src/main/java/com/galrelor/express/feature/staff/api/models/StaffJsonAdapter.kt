package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts Staff objects to and from JSON objects through Moshi, covering three int fields and
 * three string fields. Only two field adapters exist: one int adapter serves sModeID, sortOrder
 * and id, and one String adapter serves firstName, lastName and name. Both are looked up once from
 * the given Moshi instance. fromJson reads keys in any order into nullable locals, skips unknown
 * ones, and builds the Staff only after the object closes. toJson writes the six fields in the
 * order of the key table.
 */
class StaffJsonAdapter(moshi: Moshi) : JsonAdapter<Staff>() {
    /**
     * The index in this list is what selectName returns, so branches 0 to 5 in fromJson map to
     * sModeID, sortOrder, id, firstName, lastName and name, and -1 means an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sModeID", "sortOrder", "id", "firstName", "lastName", "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        java.lang.Integer.TYPE,
        emptySet<Annotation>(),
        "sModeID"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "firstName"
    )

    /**
     * Yields GeneratedJsonAdapter(Staff). The capacity of 27 is the 21-character prefix, the 5
     * characters of Staff and 1 closing parenthesis.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Staff")
        append(')')
    }

    /**
     * Each null check fires only on an explicit JSON null and throws an exception naming the
     * field. Absent keys are caught separately when the Staff is built, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): Staff {
        var sModeID: Int? = null
        var sortOrder: Int? = null
        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // skipName must come before skipValue, because selectName returning -1 leaves
                    // the unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sModeID = this.intAdapter.fromJson(reader)
                    if (sModeID == null) {
                        throw Util.unexpectedNull("sModeID", "sModeID", reader)
                    }
                }
                1 -> {
                    sortOrder = this.intAdapter.fromJson(reader)
                    if (sortOrder == null) {
                        throw Util.unexpectedNull("sortOrder", "sortOrder", reader)
                    }
                }
                2 -> {
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    if (firstName == null) {
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }
                4 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    if (lastName == null) {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }
                5 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // If the input has every key except lastName, the loop ends with lastName still null and
        // this throws missingProperty for lastName, even though the other five were read.
        return Staff(
            sModeID = sModeID ?: throw Util.missingProperty("sModeID", "sModeID", reader),
            sortOrder = sortOrder ?: throw Util.missingProperty("sortOrder", "sortOrder", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(jsonWriter: JsonWriter, staff: Staff?) {
        // Null Staff values are refused here, so a nullable Staff must be written through nullSafe
        // on this adapter.
        if (staff == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("sModeID")
            this.intAdapter.toJson(jsonWriter, staff.sModeID)
            jsonWriter.name("sortOrder")
            this.intAdapter.toJson(jsonWriter, staff.sortOrder)
            jsonWriter.name("id")
            this.intAdapter.toJson(jsonWriter, staff.id)
            jsonWriter.name("firstName")
            this.stringAdapter.toJson(jsonWriter, staff.firstName)
            jsonWriter.name("lastName")
            this.stringAdapter.toJson(jsonWriter, staff.lastName)
            jsonWriter.name("name")
            this.stringAdapter.toJson(jsonWriter, staff.name)
            jsonWriter.endObject()
        }
    }
}
