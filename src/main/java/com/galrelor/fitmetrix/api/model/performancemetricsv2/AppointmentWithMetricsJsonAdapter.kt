/*
 * Converts AppointmentWithMetrics to and from JSON with Moshi's streaming reader and writer.
 * Reading matches each key against a fixed option table, hands the value to a per-type delegate
 * adapter, and gathers fields in locals, skipping unknown keys. A bitmask records whether
 * APPOINTMENTID was seen, which decides between the primary constructor and a defaults-aware
 * constructor that is found by reflection once and cached, so the -1 default can apply. Writing
 * emits all thirteen keys in one fixed order.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [AppointmentWithMetrics].
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "RedundantVisibilityModifier", "unused")
class AppointmentWithMetricsJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentWithMetrics>() {
  /**
   * Key order fixes the indices that selectName returns and that the when branches in fromJson
   * test; reordering one without the other misroutes values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("APPOINTMENTID", "CHECKEDIN",
      "ENDDATETIME", "EXTERNALID", "HASMETRICS", "ISAPPOINTMENT", "NAME", "STARTDATETIME",
      "ACTIVITYTYPENAME", "ACTIVITYTYPEID", "ACTUALSTARTDATETIME", "ACTUALENDDATETIME", "METRICS")

  /**
   * Boxed types are requested so a delegate can return null for a JSON null; one delegate serves
   * every field of its type.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "appointmentId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "checkedIn")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "endDateTime")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activityTypeId")

  private val metricsAdapter: JsonAdapter<Metrics?> = moshi.adapter(Metrics::class.java, emptySet(),
      "metrics")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppointmentWithMetrics>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppointmentWithMetrics").append(')')
  }

  override fun fromJson(reader: JsonReader): AppointmentWithMetrics? {
    var appointmentId: Long? = null
    var checkedIn: Boolean? = null
    var endDateTime: String? = null
    var externalId: String? = null
    var hasMetrics: Boolean? = null
    var isAppointment: Boolean? = null
    var name: String? = null
    var startDateTime: String? = null
    var activityTypeName: String? = null
    var activityTypeId: Int? = null
    var actualStartDateTime: String? = null
    var actualEndDateTime: String? = null
    var metrics: Metrics? = null
    // All bits start set; bit 0 is cleared only when APPOINTMENTID is read, so a still-set bit 0
    // means the -1 default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appointmentId = longAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> checkedIn = booleanAdapter.fromJson(reader)
        2 -> endDateTime = stringAdapter.fromJson(reader)
        3 -> externalId = stringAdapter.fromJson(reader)
        4 -> hasMetrics = booleanAdapter.fromJson(reader)
        5 -> isAppointment = booleanAdapter.fromJson(reader)
        6 -> name = stringAdapter.fromJson(reader)
        7 -> startDateTime = stringAdapter.fromJson(reader)
        8 -> activityTypeName = stringAdapter.fromJson(reader)
        9 -> activityTypeId = integerAdapter.fromJson(reader)
        10 -> actualStartDateTime = stringAdapter.fromJson(reader)
        11 -> actualEndDateTime = stringAdapter.fromJson(reader)
        12 -> metrics = metricsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue its whole
          // value, nested objects or arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means only bit 0 was cleared, so APPOINTMENTID was present, even if null, and
    // every argument is known; if the key was absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return AppointmentWithMetrics(
        appointmentId = appointmentId,
        checkedIn = checkedIn,
        endDateTime = endDateTime,
        externalId = externalId,
        hasMetrics = hasMetrics,
        isAppointment = isAppointment,
        name = name,
        startDateTime = startDateTime,
        activityTypeName = activityTypeName,
        activityTypeId = activityTypeId,
        actualStartDateTime = actualStartDateTime,
        actualEndDateTime = actualEndDateTime,
        metrics = metrics
      )
    }
    // Looks up the constructor taking the thirteen values, an int mask and a marker, and stores it
    // in constructorRef for later calls.
    val localConstructor: Constructor<AppointmentWithMetrics> = this.constructorRef ?:
        AppointmentWithMetrics::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Boolean::class.javaObjectType, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
        String::class.java, Metrics::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With bit 0 set in mask0, the constructor replaces the null appointmentId with -1; the
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
        appointmentId,
        checkedIn,
        endDateTime,
        externalId,
        hasMetrics,
        isAppointment,
        name,
        startDateTime,
        activityTypeName,
        activityTypeId,
        actualStartDateTime,
        actualEndDateTime,
        metrics,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: AppointmentWithMetrics?) {
    // A null top-level value is refused; callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table.
    writer.beginObject()
    writer.name("APPOINTMENTID")
    longAdapter.toJson(writer, value.appointmentId)
    writer.name("CHECKEDIN")
    booleanAdapter.toJson(writer, value.checkedIn)
    writer.name("ENDDATETIME")
    stringAdapter.toJson(writer, value.endDateTime)
    writer.name("EXTERNALID")
    stringAdapter.toJson(writer, value.externalId)
    writer.name("HASMETRICS")
    booleanAdapter.toJson(writer, value.hasMetrics)
    writer.name("ISAPPOINTMENT")
    booleanAdapter.toJson(writer, value.isAppointment)
    writer.name("NAME")
    stringAdapter.toJson(writer, value.name)
    writer.name("STARTDATETIME")
    stringAdapter.toJson(writer, value.startDateTime)
    writer.name("ACTIVITYTYPENAME")
    stringAdapter.toJson(writer, value.activityTypeName)
    writer.name("ACTIVITYTYPEID")
    integerAdapter.toJson(writer, value.activityTypeId)
    writer.name("ACTUALSTARTDATETIME")
    stringAdapter.toJson(writer, value.actualStartDateTime)
    writer.name("ACTUALENDDATETIME")
    stringAdapter.toJson(writer, value.actualEndDateTime)
    writer.name("METRICS")
    // The nested metrics object is written by the Metrics adapter taken from the Moshi instance.
    metricsAdapter.toJson(writer, value.metrics)
    writer.endObject()
  }
}
