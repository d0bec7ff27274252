/*
 * Converts a SiteDto to and from a JSON object with the keys Id, Name and LogoUrl through Moshi.
 * fromJson reads the fields in any order into locals and skips unknown keys. Only after the whole
 * object is read does it build the SiteDto. toJson always writes all three keys, and writes null
 * for a missing name or logo.
 */
package com.galrelor.mbbizsdk.models.rest.site

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SiteDto>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is Id, 1 is Name, 2 is LogoUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "Name", "LogoUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "Id")

    /**
     * One adapter serves both Name and LogoUrl, and both may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Name")

    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("SiteDto").append(')')
        }

    override fun fromJson(reader: JsonReader): SiteDto {
        var id: Int? = null
        var name: String? = null
        var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for Id is rejected at once.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Id", "Id", reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> logoUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no Id key fails here.
        return SiteDto(
            id = id ?: throw Util.missingProperty("Id", "Id", reader),
            name = name,
            logoUrl = logoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Id")
        intAdapter.toJson(writer, value_.id)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("LogoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.endObject()
    }
}
