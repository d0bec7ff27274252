/*
 * Reads and writes ClassSpots JSON, where each of the three keys holds an optional list of spot
 * numbers. One list-of-Int delegate serves all three fields; unknown keys are skipped and absent
 * keys stay null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClassSpotsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClassSpots>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reservedSpotNumbers", "availableSpotNumbers",
        "unavailableSpotNumbers")

    /**
     * The name reservedSpotNumbers only labels lookup errors; this same delegate handles all three
     * lists.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "reservedSpotNumbers")

    override fun fromJson(reader: JsonReader): ClassSpots {
        var reservedSpotNumbers: List<Int>? = null
        var availableSpotNumbers: List<Int>? = null
        var unavailableSpotNumbers: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index follows the options order, so "availableSpotNumbers" selects 1, for instance.
            when (reader.selectName(options)) {
                0 -> reservedSpotNumbers = nullableListOfIntAdapter.fromJson(reader)
                1 -> availableSpotNumbers = nullableListOfIntAdapter.fromJson(reader)
                2 -> unavailableSpotNumbers = nullableListOfIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields a ClassSpots with all three lists null.
        return ClassSpots(
            reservedSpotNumbers = reservedSpotNumbers,
            availableSpotNumbers = availableSpotNumbers,
            unavailableSpotNumbers = unavailableSpotNumbers
        )
    }

    override fun toJson(writer: JsonWriter, value_: ClassSpots?) {
        // Null input is refused; wrap the adapter with nullSafe to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservedSpotNumbers")
        nullableListOfIntAdapter.toJson(writer, value_.reservedSpotNumbers)
        writer.name("availableSpotNumbers")
        nullableListOfIntAdapter.toJson(writer, value_.availableSpotNumbers)
        writer.name("unavailableSpotNumbers")
        nullableListOfIntAdapter.toJson(writer, value_.unavailableSpotNumbers)
        writer.endObject()
    }

    /**
     * Capacity 32 equals 21 characters of "GeneratedJsonAdapter(", 10 of "ClassSpots" and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClassSpots").append(')')
    }
}
