/*
 * Maps Response to a JSON object with the keys attribute, textValue, booleanValue and type.
 * fromJson accepts keys in any order, ignores unknown ones and builds the Response after the
 * closing brace. So attribute and type must be present and non-null, while the two value fields
 * may be null or missing. toJson always writes the four keys in table order.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
    /**
     * Positions 0 to 3 here are the branch numbers used in the when of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attribute",
        "textValue",
        "booleanValue",
        "type")

    /**
     * FormAttribute is decoded by whatever adapter the Moshi instance provides for that type.
     */
    private val formAttributeAdapter: JsonAdapter<FormAttribute> =
        moshi.adapter<FormAttribute>(FormAttribute::class.java, emptySet(), "attribute")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "textValue")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "booleanValue")

    private val valueTypeAdapter: JsonAdapter<ValueType> =
        moshi.adapter<ValueType>(ValueType::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): Response {
        // A repeated key overwrites the earlier value, since each branch just assigns.
        var attribute: FormAttribute? = null
        var textValue: String? = null
        var booleanValue: Boolean? = null
        var type: ValueType? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attribute = formAttributeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "attribute", "attribute", reader)
                // "textValue": null and an omitted textValue both give null, so the two cannot be
                // told apart.
                1 -> textValue = nullableStringAdapter.fromJson(reader)
                2 -> booleanValue = nullableBooleanAdapter.fromJson(reader)
                3 -> type = valueTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing attribute is reported before a missing type, following the argument order.
        return Response(
            attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
            textValue = textValue,
            booleanValue = booleanValue,
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Response?) {
        // Null values are refused; use nullSafe() on this adapter to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("attribute")
        formAttributeAdapter.toJson(writer, value.attribute)
        writer.name("textValue")
        nullableStringAdapter.toJson(writer, value.textValue)
        writer.name("booleanValue")
        nullableBooleanAdapter.toJson(writer, value.booleanValue)
        writer.name("type")
        valueTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Response"})"
}
