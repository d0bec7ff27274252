/*
 * Reads and writes a Client as a JSON object with five string keys, all handled by one shared
 * string adapter from the given Moshi. fromJson accepts the keys in any order, while toJson emits
 * them in declaration order.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Client>() {

    /**
     * The indices 0 to 4 that selectName returns follow this order and must stay in step with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName",
            "id",
            "lastName",
            "middleName",
            "mobileNumber")

    /**
     * One adapter serves all five fields because each is a nullable String; firstName is just the
     * field name passed to the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "firstName")

    override fun fromJson(reader: JsonReader): Client {
        var firstName: String? = null
        var id: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var mobileNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Absent keys stay null, a duplicate key overwrites the earlier value, and unknown
            // keys take the -1 branch and are skipped.
            when (reader.selectName(options)) {
                0 -> firstName = stringAdapter.fromJson(reader)
                1 -> id = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> middleName = stringAdapter.fromJson(reader)
                4 -> mobileNumber = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Client(
            firstName = firstName,
            id = id,
            lastName = lastName,
            middleName = middleName,
            mobileNumber = mobileNumber
        )
    }

    /**
     * A null Client throws rather than being written as JSON null; callers who need null must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Client?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value.middleName)
        writer.name("mobileNumber")
        stringAdapter.toJson(writer, value.mobileNumber)
        writer.endObject()
    }

    /**
     * The capacity 28 equals the length of GeneratedJsonAdapter(Client).
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Client").append(')')
        }
}
