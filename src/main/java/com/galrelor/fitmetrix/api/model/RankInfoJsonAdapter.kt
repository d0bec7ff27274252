/*
 * Converts RankInfo to and from a JSON object with eight keys. fromJson collects values into local
 * nullable variables while scanning the object, then passes them to the RankInfo constructor in
 * declaration order. toJson emits every key in a fixed order. Int and String fields share one
 * delegate per type; Color and Badge values go to delegates Moshi resolves for those classes.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JsonAdapter for [RankInfo]. Enables Moshi serialization of class instances of [RankInfo]
 * from JSON and back again.
 */
class RankInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RankInfo>() {
    /**
     * The position of each name here is the index selectName returns, and the when in fromJson
     * relies on it: "badge" is 7, so reordering this list would send values into the wrong
     * variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "classesAtRank",
            "color",
            "daysAtRank",
            "id",
            "name",
            "order",
            "programId",
            "badge"
        )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so classesAtRank, daysAtRank
     * and order can be null.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "classesAtRank")

    private val colorAdapter: JsonAdapter<Color?> =
        moshi.adapter(Color::class.java, emptySet(), "color")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val badgeAdapter: JsonAdapter<Badge?> =
        moshi.adapter(Badge::class.java, emptySet(), "badge")

    override fun toString(): String {
        val size = "RankInfo"
        // 30 is the exact length: 21 for "GeneratedJsonAdapter(", 8 for RankInfo, 1 for ")".
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append(size).append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): RankInfo {
        // Any key absent from the input leaves its variable null, which the constructor accepts
        // because every RankInfo property is nullable.
        var classesAtRank: Int? = null
        var color: Color? = null
        var daysAtRank: Int? = null
        var id: String? = null
        var name: String? = null
        var order: Int? = null
        var programId: String? = null
        var badge: Badge? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value; an unmatched key returns -1 and is skipped
            // with its value, so extra server fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> classesAtRank = integerAdapter.fromJson(reader)
                1 -> color = colorAdapter.fromJson(reader)
                2 -> daysAtRank = integerAdapter.fromJson(reader)
                3 -> id = stringAdapter.fromJson(reader)
                4 -> name = stringAdapter.fromJson(reader)
                5 -> order = integerAdapter.fromJson(reader)
                6 -> programId = stringAdapter.fromJson(reader)
                7 -> badge = badgeAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Arguments are positional and must follow the constructor's parameter order.
        return RankInfo(
            classesAtRank,
            color,
            daysAtRank,
            id,
            name,
            order,
            programId,
            badge
        )
    }

    override fun toJson(writer: JsonWriter, value_: RankInfo?) {
        if (value_ == null) {
            // Only the outer value may not be null; null fields inside are passed on to their
            // delegates.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All eight names are written even when values are null, so the output shape depends on
        // each delegate and on the writer's null handling.
        writer.beginObject()

        writer.name("classesAtRank")
        integerAdapter.toJson(writer, value_.classesAtRank)

        writer.name("color")
        colorAdapter.toJson(writer, value_.color)

        writer.name("daysAtRank")
        integerAdapter.toJson(writer, value_.daysAtRank)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("order")
        integerAdapter.toJson(writer, value_.order)

        writer.name("programId")
        stringAdapter.toJson(writer, value_.programId)

        writer.name("badge")
        badgeAdapter.toJson(writer, value_.badge)

        writer.endObject()
    }
}
