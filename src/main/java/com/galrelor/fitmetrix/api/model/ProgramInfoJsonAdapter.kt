/*
 * Maps ProgramInfo to and from a JSON object with seven fixed keys. fromJson matches each key
 * against options, decodes its value through one of two delegate adapters fetched from Moshi once
 * at construction, and builds ProgramInfo only after endObject. toJson writes the same keys
 * through the same delegates.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for [ProgramInfo]. Enables Moshi serialization of class instances of [ProgramInfo]
 * from JSON and back again.
 */
class ProgramInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ProgramInfo>() {
    /**
     * selectName returns a position in this list, so the when branches in fromJson depend on this
     * exact order; a new key must be appended here and given a matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "description",
            "displayRankVisuals",
            "id",
            "isActive",
            "name",
            "shareAcrossRegion",
            "siteId"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * The boxed Boolean class lets a JSON null decode to Kotlin null rather than failing; each
     * delegate is shared by every field of its type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "displayRankVisuals")

    override fun toString(): String {
        val size = "ProgramInfo"
        // Capacity 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for
        // ProgramInfo and 1 for the closing parenthesis.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append(size).append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ProgramInfo {
        // A field whose key never appears stays null, so {} yields a ProgramInfo with all seven
        // fields null.
        var description: String? = null
        var displayRankVisuals: Boolean? = null
        var id: String? = null
        var isActive: Boolean? = null
        var name: String? = null
        var shareAcrossRegion: Boolean? = null
        var siteId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value; -1
            // means no option matched, so the name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> description = stringAdapter.fromJson(reader)
                1 -> displayRankVisuals = booleanAdapter.fromJson(reader)
                2 -> id = stringAdapter.fromJson(reader)
                3 -> isActive = booleanAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> shareAcrossRegion = booleanAdapter.fromJson(reader)
                6 -> siteId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return ProgramInfo(
            description,
            displayRankVisuals,
            id,
            isActive,
            name,
            shareAcrossRegion,
            siteId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgramInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("displayRankVisuals")
        booleanAdapter.toJson(writer, value_.displayRankVisuals)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("shareAcrossRegion")
        booleanAdapter.toJson(writer, value_.shareAcrossRegion)

        writer.name("siteId")
        stringAdapter.toJson(writer, value_.siteId)

        writer.endObject()
    }
}
