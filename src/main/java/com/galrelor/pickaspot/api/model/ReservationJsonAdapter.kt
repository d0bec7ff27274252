/*
 * Converts a Reservation to and from a JSON object with Moshi. The constructor asks the given
 * Moshi for one delegate adapter per property type, and fromJson and toJson route every property
 * through these. Reading gathers keys in any order into nullable locals and builds the Reservation
 * only after the object is fully consumed, so a required key is checked for absence at the end.
 * Writing emits each property name and then its value, in declaration order.
 */
package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReservationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Reservation>() {
  /**
   * Index order here is what selectName returns, and the when branches in fromJson depend on it;
   * reordering names without renumbering the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "reservationId", "classId", "classExternalId", "reservationExternalId", "memberExternalId",
      "reservationType", "reservationDisplayName", "spot", "isConfirmed", "confirmationDate",
      "expirationDate")

  /**
   * Shared by the four required string properties; fromJson rejects a null it yields with
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reservationId")

  /**
   * Shared by the four optional string properties, whose JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reservationExternalId")

  private val reservationTypeAdapter: JsonAdapter<ReservationType> =
      moshi.adapter(ReservationType::class.java, emptySet(), "reservationType")

  private val spotAdapter: JsonAdapter<ReservationSpot> = moshi.adapter(ReservationSpot::class.java,
      emptySet(), "spot")

  /**
   * Uses the primitive boolean type, so the delegate reads a JSON true or false into the Boolean
   * local.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isConfirmed")

  /**
   * Capacity 33 is the exact length: 21 characters for the prefix, 11 for "Reservation" and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Reservation").append(')') }

  override fun fromJson(reader: JsonReader): Reservation {
    // Every local starts null so that an absent key can be told apart after the loop; if a key
    // appears twice, the later value overwrites the earlier one.
    var reservationId: String? = null
    var classId: String? = null
    var classExternalId: String? = null
    var reservationExternalId: String? = null
    var memberExternalId: String? = null
    var reservationType: ReservationType? = null
    var reservationDisplayName: String? = null
    var spot: ReservationSpot? = null
    var isConfirmed: Boolean? = null
    var confirmationDate: String? = null
    var expirationDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, while a key
        // that never appears fails later with missingProperty.
        0 -> reservationId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reservationId", "reservationId", reader)
        1 -> classId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classId",
            "classId", reader)
        2 -> classExternalId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("classExternalId", "classExternalId", reader)
        // Optional fields take absence and explicit null alike, both ending as null.
        3 -> reservationExternalId = nullableStringAdapter.fromJson(reader)
        4 -> memberExternalId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("memberExternalId", "memberExternalId", reader)
        5 -> reservationType = reservationTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("reservationType", "reservationType", reader)
        6 -> reservationDisplayName = nullableStringAdapter.fromJson(reader)
        7 -> spot = spotAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spot", "spot", reader)
        8 -> isConfirmed = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isConfirmed", "isConfirmed", reader)
        9 -> confirmationDate = nullableStringAdapter.fromJson(reader)
        10 -> expirationDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including a nested object or array, so the next
          // hasNext starts at the next key.
          reader.skipValue()
        }
      }
    }
    // Must come after the loop so that the reader leaves this object before construction; a
    // missing "spot" key, for example, passes the loop and then fails in the constructor call with
    // missingProperty.
    reader.endObject()
    return Reservation(
        reservationId = reservationId ?: throw Util.missingProperty("reservationId", "reservationId",
            reader),
        classId = classId ?: throw Util.missingProperty("classId", "classId", reader),
        classExternalId = classExternalId ?: throw Util.missingProperty("classExternalId", "classExternalId",
                reader),
        reservationExternalId = reservationExternalId,
        memberExternalId = memberExternalId ?: throw Util.missingProperty("memberExternalId", "memberExternalId",
                reader),
        reservationType = reservationType ?: throw Util.missingProperty("reservationType",
            "reservationType", reader),
        reservationDisplayName = reservationDisplayName,
        spot = spot ?: throw Util.missingProperty("spot", "spot", reader),
        isConfirmed = isConfirmed ?: throw Util.missingProperty("isConfirmed", "isConfirmed", reader),
        confirmationDate = confirmationDate,
        expirationDate = expirationDate
    )
  }

  /**
   * A null Reservation is rejected; callers that need to write nulls must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Reservation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reservationId")
    stringAdapter.toJson(writer, value_.reservationId)
    writer.name("classId")
    stringAdapter.toJson(writer, value_.classId)
    writer.name("classExternalId")
    stringAdapter.toJson(writer, value_.classExternalId)
    writer.name("reservationExternalId")
    nullableStringAdapter.toJson(writer, value_.reservationExternalId)
    writer.name("memberExternalId")
    stringAdapter.toJson(writer, value_.memberExternalId)
    writer.name("reservationType")
    reservationTypeAdapter.toJson(writer, value_.reservationType)
    writer.name("reservationDisplayName")
    nullableStringAdapter.toJson(writer, value_.reservationDisplayName)
    writer.name("spot")
    spotAdapter.toJson(writer, value_.spot)
    writer.name("isConfirmed")
    booleanAdapter.toJson(writer, value_.isConfirmed)
    writer.name("confirmationDate")
    nullableStringAdapter.toJson(writer, value_.confirmationDate)
    writer.name("expirationDate")
    nullableStringAdapter.toJson(writer, value_.expirationDate)
    writer.endObject()
  }
}
