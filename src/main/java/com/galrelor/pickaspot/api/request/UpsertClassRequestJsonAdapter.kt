/*
 * Converts UpsertClassRequest to and from JSON with Moshi. Each value is handed to an int,
 * nullable-int or nullable-string adapter that is resolved once, when the adapter is constructed.
 * While reading, a bit mask records which optional keys appeared. If all six appeared, the public
 * constructor is called directly; otherwise the Kotlin default-argument constructor is found by
 * reflection, cached, and passed the mask. Writing always emits all eight keys.
 */
package com.galrelor.pickaspot.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsertClassRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsertClassRequest>() {
  /**
   * The index of each name here is the value selectName returns, and the when branches below
   * depend on it, so reordering or inserting a name shifts every case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteId", "locationId",
      "classExternalId", "roomId", "roomLayoutId", "className", "classStartTime",
      "classEndTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "siteId")

  /**
   * Uses the boxed Integer type, so JSON null can be read and written, unlike intAdapter, which is
   * resolved for primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "classExternalId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "className")

  /**
   * Filled on the first read that lacks an optional key; volatile so a constructor stored by one
   * thread is visible to others without locking.
   */
  @Volatile
  private var constructorRef: Constructor<UpsertClassRequest>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UpsertClassRequest").append(')')
  }

  /**
   * A required id given as JSON null fails at once with unexpectedNull, while a required id that
   * never appears fails after the object closes with missingProperty.
   */
  override fun fromJson(reader: JsonReader): UpsertClassRequest {
    // Starts with all bits set; each optional key read clears its bit, bits 2 to 7 matching
    // constructor parameters 2 to 7, while bits 0 and 1 are never cleared.
    var constructorStartNull = -1

    var siteId: Int? = null
    var locationId: Int? = null
    var classExternalId: Int? = null
    var roomId: Int? = null
    var roomLayoutId: Int? = null
    var className: String? = null
    var classStartTime: String? = null
    var classEndTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> siteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId", "siteId",
            reader)
        1 -> locationId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locationId", "locationId", reader)
        2 -> {
          classExternalId = nullableIntAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x4.inv()
        }
        3 -> {
          roomId = nullableIntAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x8.inv()
        }
        4 -> {
          roomLayoutId = nullableIntAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x10.inv()
        }
        5 -> {
          className = stringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x20.inv()
        }
        6 -> {
          classStartTime = stringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x40.inv()
        }
        7 -> {
          classEndTime = stringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF03 is -1 with bits 2 to 7 cleared. For example, JSON with only siteId, locationId
    // and roomId leaves 0xFFFFFFF7, so the reflection branch runs.
    return if (constructorStartNull == 0xFFFFFF03.toInt()) {
      // Every optional parameter was present in the JSON
      UpsertClassRequest(
        siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
        locationId = locationId ?:
            throw Util.missingProperty("locationId", "locationId", reader),
        classExternalId = classExternalId,
        roomId = roomId,
        roomLayoutId = roomLayoutId,
        className = className,
        classStartTime = classStartTime,
        classEndTime = classEndTime
      )
    } else {
      @Suppress("UNCHECKED_CAST") // Use Constructor.newInstance for optional or synthetic parameters
      var localConstructor = constructorRef
      // If two threads race, each resolves an equivalent constructor and the later write wins.
      val constructor: Constructor<UpsertClassRequest> =
          localConstructor ?: UpsertClassRequest::class.java.getDeclaredConstructor(Int::class.java,
          Int::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // For each parameter whose bit is still set in the mask, the synthetic constructor
      // substitutes the declared default instead of the value passed.
      val result = constructor.newInstance(
              siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
              locationId ?: throw Util.missingProperty("locationId", "locationId",
                  reader),
              classExternalId,
              roomId,
              roomLayoutId,
              className,
          classStartTime,
          classEndTime,
          constructorStartNull,
          /* DefaultConstructorMarker = */ null
          )

      result
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpsertClassRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    intAdapter.toJson(writer, value_.siteId)
    writer.name("locationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("classExternalId")
    nullableIntAdapter.toJson(writer, value_.classExternalId)
    writer.name("roomId")
    nullableIntAdapter.toJson(writer, value_.roomId)
    writer.name("roomLayoutId")
    nullableIntAdapter.toJson(writer, value_.roomLayoutId)
    writer.name("className")
    stringAdapter.toJson(writer, value_.className)
    writer.name("classStartTime")
    stringAdapter.toJson(writer, value_.classStartTime)
    writer.name("classEndTime")
    stringAdapter.toJson(writer, value_.classEndTime)
    writer.endObject()
  }
}
