/*
 * Converts SubscribeStaffResponse to and from JSON with Moshi. Only the subscriptionId key is read
 * or written. Its string value goes through a nullable adapter obtained from the Moshi instance.
 */
package com.galrelor.express.feature.externalcalendar.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscribeStaffResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscribeStaffResponse>() {
    /**
     * selectName returns 0 for subscriptionId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subscriptionId")

    /**
     * Keys may arrive in any order. If subscriptionId is absent, it stays null instead of raising
     * an error.
     */
    override fun fromJson(reader: JsonReader): SubscribeStaffResponse {
        var subscriptionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subscriptionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would read from the wrong place.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SubscribeStaffResponse(
            subscriptionId = subscriptionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubscribeStaffResponse?) {
        if (value_ == null) {
            // A null response can't be written directly. Callers needing nulls must use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        // The key is always written, even when the id is null.
        nullableStringAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }

    /**
     * The builder is sized to 44, the exact length of the label it builds.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SubscribeStaffResponse").append(')')
    }
}
