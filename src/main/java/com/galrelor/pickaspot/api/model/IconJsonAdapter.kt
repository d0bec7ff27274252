/*
 * Reads and writes Icon as a JSON object through Moshi. fromJson matches each key to an index in
 * the options table and hands the value to a per-type adapter taken from the Moshi instance. It
 * stores each value in a nullable local and builds the Icon only after the object is closed. An
 * explicit null in a required field fails as soon as it is read, while a missing required key
 * fails at the end. toJson writes all six fields in a fixed order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class IconJsonAdapter(moshi: Moshi) : JsonAdapter<Icon>() {
    /**
     * The index of each name here must match the branch numbers in fromJson (0 iconId through 5
     * iconCategory). Reordering this list would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iconId",
        "siteId",
        "locationId",
        "iconName",
        "sourceFile",
        "iconCategory")
    /**
     * Shared by iconId and sourceFile. Both reject null in fromJson.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter<kotlin.String>(kotlin.String::class.java,
        kotlin.collections.emptySet(), "iconId")
    /**
     * Using the boxed Integer type lets a JSON null be read. The same adapter serves both siteId
     * and locationId.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter<kotlin.Int>(kotlin.Int::class.javaObjectType,
            kotlin.collections.emptySet(), "siteId")
    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String>(kotlin.String::class.java,
            kotlin.collections.emptySet(), "iconName")
    private val iconCategoryAdapter: JsonAdapter<IconCategory> =
        moshi.adapter<IconCategory>(IconCategory::class.java, kotlin.collections.emptySet(), "iconCategory")

    override fun toString(): kotlin.String = StringBuilder(26).apply {
        append("GeneratedJsonAdapter(").append("Icon").append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): Icon {
        reader.beginObject()
        var iconId: kotlin.String? = null
        var siteId: kotlin.Int? = null
        var locationId: kotlin.Int? = null
        var iconName: kotlin.String? = null
        var sourceFile: kotlin.String? = null
        var iconCategory: IconCategory? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This throws unexpectedNull for an explicit null. A key that is absent is
                // reported by missingProperty after the loop instead.
                0 -> iconId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconId", "iconId",
                    reader)
                1 -> siteId = nullableIntAdapter.fromJson(reader)
                2 -> locationId = nullableIntAdapter.fromJson(reader)
                3 -> iconName = nullableStringAdapter.fromJson(reader)
                4 -> sourceFile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceFile",
                    "sourceFile", reader)
                5 -> iconCategory = iconCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconCategory",
                    "iconCategory", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value wins because each branch overwrites its local.
        return Icon(
            iconId = iconId ?: throw Util.missingProperty("iconId", "iconId", reader),
            siteId = siteId,
            locationId = locationId,
            iconName = iconName,
            sourceFile = sourceFile ?: throw Util.missingProperty("sourceFile", "sourceFile", reader),
            iconCategory = iconCategory ?: throw Util.missingProperty("iconCategory", "iconCategory", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Icon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iconId")
        stringAdapter.toJson(writer, value_.iconId)
        writer.name("siteId")
        // Whether a null field shows up in the output depends on the writer's serializeNulls
        // setting.
        nullableIntAdapter.toJson(writer, value_.siteId)
        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value_.locationId)
        writer.name("iconName")
        nullableStringAdapter.toJson(writer, value_.iconName)
        writer.name("sourceFile")
        stringAdapter.toJson(writer, value_.sourceFile)
        writer.name("iconCategory")
        iconCategoryAdapter.toJson(writer, value_.iconCategory)
        writer.endObject()
    }
}
