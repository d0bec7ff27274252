/*
 * Reads and writes a Badge as a JSON object with the keys number and color. Each value goes to an
 * adapter taken from the given Moshi when this object is built.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Badge>() {

    /**
     * Order matters here: selectName returns a key's index in this list, and fromJson maps that
     * index to a field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number",
            "color")

    private val numberAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "number")

    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(),
            "color")

    /**
     * A key missing from the object leaves its field null; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Badge {
        var number: Int? = null
        var color: Color? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = numberAdapter.fromJson(reader)
                1 -> color = colorAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 for any key not in options, and both the name and the
                    // value are skipped so parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Badge(
            number = number,
            color = color
        )
    }

    override fun toJson(writer: JsonWriter, value: Badge?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("number")
        numberAdapter.toJson(writer, value.number)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.endObject()
    }

    /**
     * The capacity 27 is the exact length of the result, GeneratedJsonAdapter(Badge).
     */
    override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Badge").append(')')
        }
}
