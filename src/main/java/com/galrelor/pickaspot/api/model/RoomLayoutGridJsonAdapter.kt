/*
 * Reads RoomLayoutGrid from a JSON object and writes it back, with an Int adapter for the two
 * counts and a list adapter for the cells. fromJson gathers values in any order into nullable
 * locals and checks the required counts only after the object ends. Each cell in the list is
 * decoded by whatever adapter Moshi supplies for RoomLayoutGridCell. toJson writes rows, columns
 * and cells in that order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RoomLayoutGridJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoomLayoutGrid>() {
  /**
   * Indexes 0 to 2 returned by selectName follow this order and must stay in step with the when
   * branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rows", "columns", "cells")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "rows")
  /**
   * The parameterized List type makes Moshi build a list adapter whose elements go through the
   * RoomLayoutGridCell adapter.
   */
  private val cellsAdapter: JsonAdapter<List<RoomLayoutGridCell>?> =
      moshi.adapter<List<RoomLayoutGridCell>?>(Types.newParameterizedType(List::class.java,
      RoomLayoutGridCell::class.java), emptySet(), "cells")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RoomLayoutGrid").append(')')
    }

  override fun fromJson(reader: JsonReader): RoomLayoutGrid {
    var rows: Int? = null
    var columns: Int? = null
    var cells: List<RoomLayoutGridCell>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A literal null for a count is rejected immediately, since rows is not nullable.
        0 -> rows = intAdapter.fromJson(reader) ?: throw unexpectedNull("rows", "rows", reader)
        1 -> columns = intAdapter.fromJson(reader) ?: throw unexpectedNull("columns", "columns",
            reader)
        // Cells are optional, so a null or absent list leaves cells as null rather than failing.
        2 -> cells = cellsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without rows or without columns throws here, for example {"cells":[]}.
    return RoomLayoutGrid(
        rows = rows ?: throw missingProperty("rows", "rows", reader),
        columns = columns ?: throw missingProperty("columns", "columns", reader),
        cells = cells
    )
  }

  override fun toJson(writer: JsonWriter, value_: RoomLayoutGrid?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rows")
    intAdapter.toJson(writer, value_.rows)
    writer.name("columns")
    intAdapter.toJson(writer, value_.columns)
    writer.name("cells")
    cellsAdapter.toJson(writer, value_.cells)
    writer.endObject()
  }
}
