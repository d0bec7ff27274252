/*
 * Converts UpsertReservationRequest to and from JSON with Moshi, using adapters resolved once per
 * instance for non-null strings, ints, ReservationType and nullable strings. Reading records the
 * presence of the four optional keys in a bit mask. When all four are present, the public
 * constructor is called. Otherwise a reflectively found default-argument constructor, cached in a
 * volatile field, receives the mask and supplies the declared defaults. Writing emits all eight
 * keys in a fixed order.
 */
package com.galrelor.pickaspot.api.request

import com.galrelor.pickaspot.api.model.ReservationType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpsertReservationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpsertReservationRequest>() {
  /**
   * The position of each name is the index selectName returns, and the when branches below depend
   * on it, so changing the order breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("siteId", "locationId",
      "spotNumber", "reservationType", "classId", "reservationExternalId",
      "memberExternalId", "reservationDisplayName")

  /**
   * This non-null string adapter serves siteId, locationId and reservationDisplayName, so all
   * three treat a JSON null as an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "siteId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "spotNumber")

  private val reservationTypeAdapter: JsonAdapter<ReservationType> =
      moshi.adapter(ReservationType::class.java, emptySet(), "reservationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "classId")

  /**
   * Set on the first read that omits an optional key; volatile so other threads see the stored
   * constructor without locking.
   */
  @Volatile
  private var constructorRef: Constructor<UpsertReservationRequest>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpsertReservationRequest").append(')')
  }

  /**
   * Explicit nulls for required or non-null fields throw unexpectedNull during the loop, while
   * absent required keys throw missingProperty only after the object ends.
   */
  override fun fromJson(reader: JsonReader): UpsertReservationRequest {
    // All bits start set. Keys 4 to 7 clear bits 0x10 to 0x80, while bits 0 to 3 for the required
    // fields stay set.
    var constructorStartNull = -1

    var siteId: String? = null
    var locationId: String? = null
    var spotNumber: Int? = null
    var reservationType: ReservationType? = null
    var classId: String? = null
    var reservationExternalId: String? = null
    var memberExternalId: String? = null
    var reservationDisplayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> siteId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("siteId", "siteId", reader)
        1 -> locationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locationId", "locationId", reader)
        2 -> spotNumber = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("spotNumber", "spotNumber", reader)
        3 -> reservationType = reservationTypeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("reservationType", "reservationType", reader)
        4 -> {
          classId = nullableStringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x10.inv()
        }
        5 -> {
          reservationExternalId = nullableStringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x20.inv()
        }
        6 -> {
          memberExternalId = nullableStringAdapter.fromJson(reader)
          constructorStartNull = constructorStartNull and 0x40.inv()
        }
        7 -> {
          // The display name is optional but not nullable: an absent key yields the empty-string
          // default, while an explicit null is rejected below.
          reservationDisplayName = stringAdapter.fromJson(reader)
          if (reservationDisplayName == null) {
            throw Util.unexpectedNull("reservationDisplayName", "reservationDisplayName",
                reader)
          }
          // The bit is cleared only after the null check passes, so a cleared 0x80 bit guarantees
          // the value is a non-null String.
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
    // 0xFFFFFF0F means bits 0x10 to 0x80 were all cleared. For example, JSON with the four
    // required keys plus classId only gives -1 and not 0x10, which is 0xFFFFFFEF, so the
    // reflection branch fills in null ids and an empty display name. The String cast in this
    // branch holds because bit 0x80 is cleared only for a non-null value.
    return if (constructorStartNull == 0xFFFFFF0F.toInt()) {
      // Every optional parameter was present in the JSON
      UpsertReservationRequest(
        siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
        locationId = locationId ?:
            throw Util.missingProperty("locationId", "locationId", reader),
        spotNumber = spotNumber ?: throw Util.missingProperty("spotNumber", "spotNumber",
            reader),
        reservationType = reservationType ?:
            throw Util.missingProperty("reservationType", "reservationType", reader),
        classId = classId,
        reservationExternalId = reservationExternalId,
        memberExternalId = memberExternalId,
          reservationDisplayName = reservationDisplayName as String
      )
    } else {
      @Suppress("UNCHECKED_CAST") // Use Constructor.newInstance for optional or synthetic parameters
      var localConstructor = constructorRef
      // The signature mirrors the eight declared parameters, followed by the int mask and the
      // marker; racing threads may each resolve it, and the later assignment is kept.
      val constructor: Constructor<UpsertReservationRequest> =
          localConstructor ?: UpsertReservationRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, ReservationType::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Where a mask bit is still set, the synthetic constructor ignores the value passed, such as
      // a null reservationDisplayName, and uses the declared default.
      val result = constructor.newInstance(
              siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
              locationId ?: throw Util.missingProperty("locationId", "locationId",
                  reader),
              spotNumber ?: throw Util.missingProperty("spotNumber", "spotNumber",
                  reader),
              reservationType ?: throw Util.missingProperty("reservationType",
                  "reservationType", reader),
              classId,
              reservationExternalId,
              memberExternalId,
              reservationDisplayName,
          constructorStartNull,
          /* DefaultConstructorMarker = */ null
          )

      result
    }
  }

  /**
   * The key order comes from these calls, not from the options table.
   */
  override fun toJson(writer: JsonWriter, value_: UpsertReservationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("siteId")
    stringAdapter.toJson(writer, value_.siteId)
    writer.name("locationId")
    stringAdapter.toJson(writer, value_.locationId)
    writer.name("spotNumber")
    intAdapter.toJson(writer, value_.spotNumber)
    writer.name("reservationType")
    reservationTypeAdapter.toJson(writer, value_.reservationType)
    writer.name("classId")
    nullableStringAdapter.toJson(writer, value_.classId)
    writer.name("reservationExternalId")
    nullableStringAdapter.toJson(writer, value_.reservationExternalId)
    writer.name("memberExternalId")
    nullableStringAdapter.toJson(writer, value_.memberExternalId)
    writer.name("reservationDisplayName")
    stringAdapter.toJson(writer, value_.reservationDisplayName)
    writer.endObject()
  }
}
