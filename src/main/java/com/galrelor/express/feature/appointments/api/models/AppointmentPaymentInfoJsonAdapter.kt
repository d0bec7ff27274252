/*
 * Converts AppointmentPaymentInfo to and from a JSON object with five keys named after its
 * properties. Three Moshi adapters, for Int, String and Boolean, are built once from the given
 * Moshi, and the Int one serves AppointmentReference, PaymentReference and NumberDeducted.
 * fromJson accepts keys in any order and ignores unknown ones, while toJson writes all five in
 * declaration order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentPaymentInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentPaymentInfo>() {
  /**
   * Each name's position is the index selectName returns, tied to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AppointmentReference",
      "PaymentReference", "PaymentDescription", "StaffGetsPaid", "NumberDeducted")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "AppointmentReference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "PaymentDescription")

  /**
   * StaffGetsPaid must be JSON true, false or null; a string such as "true" is rejected by Moshi's
   * Boolean adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "StaffGetsPaid")

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "AppointmentPaymentInfo" + 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppointmentPaymentInfo").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentPaymentInfo {
    var AppointmentReference: Int? = null
    var PaymentReference: Int? = null
    var PaymentDescription: String? = null
    var StaffGetsPaid: Boolean? = null
    var NumberDeducted: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> AppointmentReference = nullableIntAdapter.fromJson(reader)
        1 -> PaymentReference = nullableIntAdapter.fromJson(reader)
        2 -> PaymentDescription = nullableStringAdapter.fromJson(reader)
        3 -> StaffGetsPaid = nullableBooleanAdapter.fromJson(reader)
        4 -> NumberDeducted = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the value, including nested arrays or objects; the skipName before it is
          // needed because selectName leaves an unmatched name unread.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppointmentPaymentInfo(
        AppointmentReference = AppointmentReference,
        PaymentReference = PaymentReference,
        PaymentDescription = PaymentDescription,
        StaffGetsPaid = StaffGetsPaid,
        NumberDeducted = NumberDeducted
    )
  }

  override fun toJson(writer: JsonWriter, value: AppointmentPaymentInfo?) {
    // A non-null value is a precondition here; null values must go through a nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AppointmentReference")
    nullableIntAdapter.toJson(writer, value.AppointmentReference)
    writer.name("PaymentReference")
    nullableIntAdapter.toJson(writer, value.PaymentReference)
    writer.name("PaymentDescription")
    nullableStringAdapter.toJson(writer, value.PaymentDescription)
    writer.name("StaffGetsPaid")
    nullableBooleanAdapter.toJson(writer, value.StaffGetsPaid)
    writer.name("NumberDeducted")
    nullableIntAdapter.toJson(writer, value.NumberDeducted)
    writer.endObject()
  }
}
