/*
 * Reads RoomLayoutGridCell from a JSON object and writes it back, handing each field's value to an
 * adapter obtained from the Moshi instance at construction. Reading matches each name against the
 * options table and stores values in nullable locals, so fields may arrive in any order. The cell
 * is built only after the object closes, which is where absent required fields are detected.
 * Writing always emits all five names in a fixed order, including iconId and spot when they are
 * null.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RoomLayoutGridCellJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomLayoutGridCell>() {
  /**
   * The order of these names fixes the indexes that selectName returns, and the when branches in
   * fromJson depend on them; reordering one means reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("row", "column", "cellContent", "iconId", "spot")
  /**
   * A single Int adapter serves both row and column.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "row")
  private val cellContentAdapter: JsonAdapter<RoomLayoutGridCellContent> =
      moshi.adapter<RoomLayoutGridCellContent>(RoomLayoutGridCellContent::class.java, emptySet(),
      "cellContent")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "iconId")
  private val spotAdapter: JsonAdapter<Spot?> = moshi.adapter<Spot?>(Spot::class.java, emptySet(),
      "spot")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RoomLayoutGridCell").append(')')
    }

  override fun fromJson(reader: JsonReader): RoomLayoutGridCell {
    var row: Int? = null
    var column: Int? = null
    var cellContent: RoomLayoutGridCellContent? = null
    var iconId: String? = null
    var spot: Spot? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws at once instead of leaving the local
        // unset.
        0 -> row = intAdapter.fromJson(reader) ?: throw unexpectedNull("row", "row", reader)
        1 -> column = intAdapter.fromJson(reader) ?: throw unexpectedNull("column", "column",
            reader)
        2 -> cellContent = cellContentAdapter.fromJson(reader) ?: throw unexpectedNull("cellContent",
            "cellContent", reader)
        // Optional fields accept null, so an explicit null and an absent key both end as null.
        3 -> iconId = stringAdapter.fromJson(reader)
        4 -> spot = spotAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value along with the name keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here was absent from the object; for example
    // {"row":1,"column":2} lacks cellContent and throws.
    return RoomLayoutGridCell(
        row = row ?: throw missingProperty("row", "row", reader),
        column = column ?: throw missingProperty("column", "column", reader),
        cellContent = cellContent ?: throw missingProperty("cellContent", "cellContent", reader),
        iconId = iconId,
        spot = spot
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoomLayoutGridCell?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("row")
    intAdapter.toJson(writer, value_.row)
    writer.name("column")
    intAdapter.toJson(writer, value_.column)
    writer.name("cellContent")
    cellContentAdapter.toJson(writer, value_.cellContent)
    writer.name("iconId")
    stringAdapter.toJson(writer, value_.iconId)
    writer.name("spot")
    spotAdapter.toJson(writer, value_.spot)
    writer.endObject()
  }
}
