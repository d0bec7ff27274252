/*
 * Reads and writes ResponseEntry as a JSON object whose keys match the property names exactly.
 * fromJson collects values into nullable locals while reading keys in any order. Once the object
 * closes, it requires prompt and requestedValue. booleanValue and textValue stay null when they
 * are absent or null. toJson emits the four keys in fixed order.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseEntry>() {
    /**
     * The order must match the numbered branches in fromJson, since selectName returns the matched
     * position or -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prompt",
            "requestedValue",
            "booleanValue",
            "textValue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "prompt")

    /**
     * Reads the ValueType stored under the requestedValue key.
     */
    private val responseTypeAdapter: JsonAdapter<ValueType> =
            moshi.adapter<ValueType>(ValueType::class.java, emptySet(), "requestedValue")

    /**
     * Uses the boxed Boolean type, so a JSON null maps to a Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType, emptySet(), "booleanValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "textValue")

    override fun fromJson(reader: JsonReader): ResponseEntry {
        var prompt: String? = null
        var requestedValue: ValueType? = null
        var booleanValue: Boolean? = null
        var textValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"prompt": null} throws right here, rather than at the missing-property check
                // after the loop.
                0 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt",
                        "prompt", reader)
                1 -> requestedValue = responseTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requestedValue", "requestedValue", reader)
                2 -> booleanValue = nullableBooleanAdapter.fromJson(reader)
                3 -> textValue = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking prompt or requestedValue fails here with the property and JSON names;
        // prompt is checked first.
        return ResponseEntry(
                prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
                requestedValue = requestedValue ?: throw Util.missingProperty("requestedValue",
                        "requestedValue", reader),
                booleanValue = booleanValue,
                textValue = textValue
        )
    }

    override fun toJson(writer: JsonWriter, value: ResponseEntry?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("requestedValue")
        responseTypeAdapter.toJson(writer, value.requestedValue)
        writer.name("booleanValue")
        nullableBooleanAdapter.toJson(writer, value.booleanValue)
        writer.name("textValue")
        nullableStringAdapter.toJson(writer, value.textValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ResponseEntry"})"
}
