/*
 * Reads and writes a LegacyBrandedConsumerAddress as a JSON object with two integer fields,
 * clientId and siteId. fromJson matches names against the options table, fills two nullable locals
 * and then builds the address, failing if either value is null or absent. toJson writes both
 * fields in order.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipientAddress_LegacyBrandedConsumerAddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipientAddress.LegacyBrandedConsumerAddress>() {
    /**
     * Indexes 0 and 1 returned by selectName map to clientId and siteId in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientId", "siteId")
    /**
     * One primitive int adapter serves both fields, so a JSON null is rejected for either.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "clientId")

    override fun toString(): String =
        StringBuilder(67)
            .append("GeneratedJsonAdapter(")
            .append("RecipientAddress.LegacyBrandedConsumerAddress")
            .append(')').toString()

    /**
     * The return type is non-null, so this never yields null for an object; unknown keys are
     * skipped and later duplicates overwrite earlier ones.
     */
    override fun fromJson(reader: JsonReader): RecipientAddress.LegacyBrandedConsumerAddress {
        var clientId: Int? = null
        var siteId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    clientId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "clientId",
                            "clientId",
                            reader,
                        )

                1 ->
                    siteId =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("siteId", "siteId", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are detected only here, after the whole object has been consumed, so the
        // error is reported at the end of the object.
        return RecipientAddress.LegacyBrandedConsumerAddress(
            clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
            siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RecipientAddress.LegacyBrandedConsumerAddress?,
    ) {
        // A null address is rejected here as in the MobileUser adapter; writing a null address
        // needs the nullSafe() wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("clientId")
        intAdapter.toJson(writer, value.clientId)
        writer.name("siteId")
        intAdapter.toJson(writer, value.siteId)
        writer.endObject()
    }
}
