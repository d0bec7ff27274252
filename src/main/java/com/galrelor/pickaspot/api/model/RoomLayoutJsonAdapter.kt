/*
 * Converts RoomLayout objects to and from JSON with Moshi, using one value adapter per property
 * that is obtained from the Moshi instance at construction. Reading matches each property name to
 * an index in a prebuilt option table and keeps each value in a local. The RoomLayout is built
 * only after the whole object is consumed, so absent required properties can be detected then.
 * Writing names all six properties in a fixed order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Ignores unknown properties and fails on missing or null required properties. */
class RoomLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<RoomLayout>() {
  /**
   * Positions here must match the when branches in fromJson, because selectName returns the index
   * of the matched name (for example "maxCapacity" gives 3) or -1 for any name not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "roomLayoutId", 
      "roomLayoutName", 
      "roomLayoutDescription", 
      "maxCapacity", 
      "groups", 
      "roomLayoutGrid")

  private val roomLayoutIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomLayoutId")

  /**
   * Both roomLayoutName and roomLayoutDescription are read and written through this one adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "roomLayoutName")

  private val maxCapacityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxCapacity")

  private val groupsAdapter: JsonAdapter<List<RoomLayoutGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java, RoomLayoutGroup::class.java), emptySet(), "groups")

  private val roomLayoutGridAdapter: JsonAdapter<RoomLayoutGrid> = moshi.adapter(RoomLayoutGrid::class.java, emptySet(), "roomLayoutGrid")

  override fun fromJson(reader: JsonReader): RoomLayout {
    reader.beginObject()
    var roomLayoutId: String? = null
    var roomLayoutName: String? = null
    var roomLayoutDescription: String? = null
    var maxCapacity: Int? = null
    var groups: List<RoomLayoutGroup>? = null
    var roomLayoutGrid: RoomLayoutGrid? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required properties turn an explicit JSON null into an error right away, while
        // roomLayoutName, roomLayoutDescription and groups accept it and stay null.
        0 -> roomLayoutId = roomLayoutIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomLayoutId", "roomLayoutId", reader)
        1 -> roomLayoutName = stringAdapter.fromJson(reader)
        2 -> roomLayoutDescription = stringAdapter.fromJson(reader)
        3 -> maxCapacity = maxCapacityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCapacity", "maxCapacity", reader)
        4 -> groups = groupsAdapter.fromJson(reader)
        5 -> roomLayoutGrid = roomLayoutGridAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomLayoutGrid", "roomLayoutGrid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped so the reader stays aligned on the next
          // property, which means unknown properties are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required property that never appeared is still null here and raises a missing-property
    // error. One that appeared as null has already failed inside the loop.
    return RoomLayout(
        roomLayoutId = roomLayoutId ?: throw Util.missingProperty("roomLayoutId", "roomLayoutId", reader),
        roomLayoutName = roomLayoutName,
        roomLayoutDescription = roomLayoutDescription,
        maxCapacity = maxCapacity ?: throw Util.missingProperty("maxCapacity", "maxCapacity", reader),
        groups = groups,
        roomLayoutGrid = roomLayoutGrid ?: throw Util.missingProperty("roomLayoutGrid", "roomLayoutGrid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RoomLayout?) {
    // Null is refused rather than written as JSON null, so callers that need null output must wrap
    // this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roomLayoutId")
    roomLayoutIdAdapter.toJson(writer, value.roomLayoutId)
    writer.name("roomLayoutName")
    stringAdapter.toJson(writer, value.roomLayoutName)
    writer.name("roomLayoutDescription")
    stringAdapter.toJson(writer, value.roomLayoutDescription)
    writer.name("maxCapacity")
    maxCapacityAdapter.toJson(writer, value.maxCapacity)
    writer.name("groups")
    groupsAdapter.toJson(writer, value.groups)
    writer.name("roomLayoutGrid")
    roomLayoutGridAdapter.toJson(writer, value.roomLayoutGrid)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RoomLayout").append(')')
    }
}
