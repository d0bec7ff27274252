/*
 * Converts AppointmentDetails objects to and from JSON objects whose thirteen keys are named after
 * its properties. Each value goes through a Moshi adapter built once in the constructor from the
 * given Moshi instance, and the ten Int properties share one of them. fromJson fills local
 * variables as keys arrive in any order, skipping unknown keys, and builds the object only after
 * the closing brace. toJson writes all thirteen keys back in one fixed order.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppointmentDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppointmentDetails>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * depend on this order; inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ID", "ServiceCategoryReference", "AppointmentTypeReference", "StaffReference",
      "AvailabilityReference", "Range", "LocationReference", "ConsumerReference", "PrepTime",
      "FinishTime", "WrapupTime", "ResourceReferences", "ApptGroupID")

  /**
   * Despite its "ID" label, this one instance reads and writes every Int property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "ID")

  private val nullableRangeAdapter: JsonAdapter<Range?> = moshi.adapter<Range?>(Range::class.java,
      emptySet(), "Range")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "ResourceReferences")

  /**
   * ApptGroupID alone uses Long, so a value such as 3000000000, above Int's 2147483647 limit,
   * still reads; the Int adapter would throw on it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "ApptGroupID")

  /**
   * The capacity 40 is the exact length: 21 characters of "GeneratedJsonAdapter(", 18 of
   * "AppointmentDetails" and 1 for ')'.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AppointmentDetails").append(')') }

  override fun fromJson(reader: JsonReader): AppointmentDetails {
    // All locals start null, so a key absent from the JSON leaves its property null, and a key
    // repeated in one object keeps its last value.
    var ID: Int? = null
    var ServiceCategoryReference: Int? = null
    var AppointmentTypeReference: Int? = null
    var StaffReference: Int? = null
    var AvailabilityReference: Int? = null
    var Range: Range? = null
    var LocationReference: Int? = null
    var ConsumerReference: Int? = null
    var PrepTime: Int? = null
    var FinishTime: Int? = null
    var WrapupTime: Int? = null
    var ResourceReferences: List<Int>? = null
    var ApptGroupID: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For a name not in options, selectName returns -1 without consuming it, which is why the -1
      // branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        // A JSON null yields null here, while a fractional number such as 1.5 makes the Int
        // adapter throw.
        0 -> ID = nullableIntAdapter.fromJson(reader)
        1 -> ServiceCategoryReference = nullableIntAdapter.fromJson(reader)
        2 -> AppointmentTypeReference = nullableIntAdapter.fromJson(reader)
        3 -> StaffReference = nullableIntAdapter.fromJson(reader)
        4 -> AvailabilityReference = nullableIntAdapter.fromJson(reader)
        5 -> Range = nullableRangeAdapter.fromJson(reader)
        6 -> LocationReference = nullableIntAdapter.fromJson(reader)
        7 -> ConsumerReference = nullableIntAdapter.fromJson(reader)
        8 -> PrepTime = nullableIntAdapter.fromJson(reader)
        9 -> FinishTime = nullableIntAdapter.fromJson(reader)
        10 -> WrapupTime = nullableIntAdapter.fromJson(reader)
        11 -> ResourceReferences = nullableListOfIntAdapter.fromJson(reader)
        12 -> ApptGroupID = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument may be null, so even {} produces an object; only syntax errors or values a
    // property adapter rejects make parsing fail.
    return AppointmentDetails(
        ID = ID,
        ServiceCategoryReference = ServiceCategoryReference,
        AppointmentTypeReference = AppointmentTypeReference,
        StaffReference = StaffReference,
        AvailabilityReference = AvailabilityReference,
        Range = Range,
        LocationReference = LocationReference,
        ConsumerReference = ConsumerReference,
        PrepTime = PrepTime,
        FinishTime = FinishTime,
        WrapupTime = WrapupTime,
        ResourceReferences = ResourceReferences,
        ApptGroupID = ApptGroupID
    )
  }

  override fun toJson(writer: JsonWriter, value: AppointmentDetails?) {
    // A null value throws instead of producing JSON null; the message points callers to
    // nullSafe(), which deals with null before this method runs.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys come out in this order whatever the input order was; for a null property the name is
    // followed by null, and JsonWriter drops that pair unless serializeNulls is on.
    writer.name("ID")
    nullableIntAdapter.toJson(writer, value.ID)
    writer.name("ServiceCategoryReference")
    nullableIntAdapter.toJson(writer, value.ServiceCategoryReference)
    writer.name("AppointmentTypeReference")
    nullableIntAdapter.toJson(writer, value.AppointmentTypeReference)
    writer.name("StaffReference")
    nullableIntAdapter.toJson(writer, value.StaffReference)
    writer.name("AvailabilityReference")
    nullableIntAdapter.toJson(writer, value.AvailabilityReference)
    writer.name("Range")
    nullableRangeAdapter.toJson(writer, value.Range)
    writer.name("LocationReference")
    nullableIntAdapter.toJson(writer, value.LocationReference)
    writer.name("ConsumerReference")
    nullableIntAdapter.toJson(writer, value.ConsumerReference)
    writer.name("PrepTime")
    nullableIntAdapter.toJson(writer, value.PrepTime)
    writer.name("FinishTime")
    nullableIntAdapter.toJson(writer, value.FinishTime)
    writer.name("WrapupTime")
    nullableIntAdapter.toJson(writer, value.WrapupTime)
    writer.name("ResourceReferences")
    nullableListOfIntAdapter.toJson(writer, value.ResourceReferences)
    writer.name("ApptGroupID")
    nullableLongAdapter.toJson(writer, value.ApptGroupID)
    writer.endObject()
  }
}
