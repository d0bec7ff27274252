/*
 * Converts Metrics to and from a JSON object with two required keys, DETAILS and SETTINGS, and
 * hands each value to the adapter Moshi supplies for its type. Reading keeps both values in
 * nullable locals and builds Metrics only after the object closes. It rejects a null value as soon
 * as it is read and an absent key at the end.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetricsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Metrics>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("DETAILS", "SETTINGS")

    private val detailsAdapter: JsonAdapter<Details> = moshi.adapter(
        Details::class.java,
        emptySet(),
        "details"
    )

    private val settingsAdapter: JsonAdapter<Settings> = moshi.adapter(
        Settings::class.java,
        emptySet(),
        "settings")

    /**
     * A duplicate key keeps the later value. An object with only DETAILS, for example, is read in
     * full and then fails on SETTINGS with a missing-property error.
     */
    override fun fromJson(reader: JsonReader): Metrics {
        reader.beginObject()
        var details: Details? = null
        var settings: Settings? = null
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // The Elvis throw turns a null from the nested adapter, such as one read from a
                // literal JSON null, into an error that names both the property and its JSON key.
                0 -> details = detailsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("details", "DETAILS", reader)
                1 -> settings = settingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("settings", "SETTINGS", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Metrics(
            details = details ?: throw Util.missingProperty("details", "DETAILS", reader),
            settings = settings ?: throw Util.missingProperty("settings", "SETTINGS", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Metrics?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DETAILS")

        detailsAdapter.toJson(writer, value_.details)
        writer.name("SETTINGS")

        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    override fun toString(): String {
        return (StringBuilder(29) .append("GeneratedJsonAdapter(").append("Metrics") .append(')') .toString())
    }
}
