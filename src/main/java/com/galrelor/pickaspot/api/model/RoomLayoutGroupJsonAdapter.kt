/*
 * Reads RoomLayoutGroup from a JSON object and writes it back, using separate String adapters for
 * the required code and the optional name. fromJson accepts the two fields in any order and skips
 * unknown names. It requires groupCode to be both present and non-null. toJson always writes both
 * names, groupCode first.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RoomLayoutGroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomLayoutGroup>() {
  /**
   * selectName returns 0 for groupCode and 1 for groupName, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupCode", "groupName")
  private val groupCodeAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "groupCode")
  /**
   * A distinct nullable adapter is kept for groupName, because it may legitimately be null.
   */
  private val groupNameAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "groupName")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RoomLayoutGroup").append(')')
    }

  override fun fromJson(reader: JsonReader): RoomLayoutGroup {
    var groupCode: String? = null
    var groupName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null groupCode fails here, while a missing one fails later when the object is built.
        0 -> groupCode = groupCodeAdapter.fromJson(reader) ?: throw unexpectedNull("groupCode",
            "groupCode", reader)
        1 -> groupName = groupNameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"groupName":"A"} has no groupCode and throws, whereas {"groupCode":"X"} yields
    // a group whose groupName is null.
    return RoomLayoutGroup(
        groupCode = groupCode ?: throw missingProperty("groupCode", "groupCode", reader),
        groupName = groupName
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoomLayoutGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupCode")
    groupCodeAdapter.toJson(writer, value_.groupCode)
    writer.name("groupName")
    groupNameAdapter.toJson(writer, value_.groupName)
    writer.endObject()
  }
}
