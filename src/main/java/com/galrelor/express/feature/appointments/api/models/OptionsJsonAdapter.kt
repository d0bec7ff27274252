/*
 * Converts Options to and from JSON with Moshi. fromJson walks the object's keys, matches each one
 * by its index in a fixed name table and stores it in a local. A bitmask records which of the four
 * defaulted fields appeared. When all four appeared, the public constructor is called. Otherwise
 * the synthetic defaults constructor is called by reflection, and the mask tells it which Kotlin
 * defaults to fill in. toJson writes every field back under the same keys.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Options>() {

    /**
     * selectName returns a name's position in this list, or -1. That position drives the branches
     * in fromJson, and it also matches the constructor parameter index that the mask bits use.
     * Reordering this list breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("StartDate", "EndDate", "StartTime",
            "FrequencyInterval", "EndBy", "MaxOccurrence", "SelectedDays", "IsApplyPayment",
            "BookingSource", "IsSendConfirmationNotification")

    /**
     * One String adapter serves StartDate, EndDate, StartTime and BookingSource. The Int and
     * Boolean adapters are likewise each shared by two fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "startDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "frequencyInterval")

    private val endByAdapter: JsonAdapter<EndBy> = moshi.adapter(EndBy::class.java, emptySet(),
            "endBy")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "selectedDays")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isApplyPayment")

    /**
     * A JSON null on a field raises unexpectedNull as soon as it is read. A missing required key
     * raises missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): Options {
        var startDate: String? = null
        var endDate: String? = null
        var startTime: String? = null
        var frequencyInterval: Int? = null
        var endBy: EndBy? = null
        // These starting values never reach the object when the key is absent, because the mask
        // bit stays set and the constructor then substitutes the declared default.
        var maxOccurrence: Int? = 0
        var selectedDays: List<String>? = null
        var isApplyPayment: Boolean? = false
        var bookingSource: String? = null
        // The class default is true, so when IsSendConfirmationNotification is absent the result
        // is still true. Bit 9 stays set and this false is ignored.
        var isSendConfirmationNotification: Boolean? = false
        reader.beginObject()
        // Starts with all 32 bits set. A set bit n means constructor parameter n should take its
        // default. Only bits 5, 7, 8 and 9 are ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> startDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "StartDate", reader)
                1 -> endDate = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "EndDate", reader)
                2 -> startTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "StartTime", reader)
                3 -> frequencyInterval = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequencyInterval", "FrequencyInterval", reader)
                4 -> endBy = this.endByAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endBy", "EndBy", reader)
                5 -> {
                    maxOccurrence = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxOccurrence", "MaxOccurrence", reader)
                    // Clears bit 5 (0x20), which marks maxOccurrence as supplied.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> selectedDays = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedDays", "SelectedDays", reader)
                7 -> {
                    isApplyPayment = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApplyPayment", "IsApplyPayment", reader)
                    // Clears bit 7 (0x80) for isApplyPayment.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    bookingSource = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingSource", "BookingSource", reader)
                    // Clears bit 8 (0x100) for bookingSource.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isSendConfirmationNotification = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isSendConfirmationNotification", "IsSendConfirmationNotification", reader)
                    // Clears bit 9 (0x200) for isSendConfirmationNotification.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped whole, including nested arrays or objects, so the
                    // reader stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc5f is -1 with bits 5, 7, 8 and 9 cleared, so this holds only when all four
        // defaulted keys were read. In that case the !! operators and the String cast cannot fail.
        // If BookingSource is missing, for example, the mask is 0xfffffd5f and the reflective
        // branch runs.
        if (mask0 == 0xfffffc5f.toInt()) {
            // All parameters with default values were read, call the constructor directly
            return Options(startDate
                    ?: throw Util.missingProperty("startDate", "StartDate", reader), endDate
                    ?: throw Util.missingProperty("endDate", "EndDate", reader), startTime
                    ?: throw Util.missingProperty("startTime", "StartTime", reader),
                    frequencyInterval ?: throw Util.missingProperty("frequencyInterval",
                            "FrequencyInterval", reader),
                    endBy ?: throw Util.missingProperty("endBy", "EndBy", reader),
                    maxOccurrence!!,
                    selectedDays ?: throw Util.missingProperty("selectedDays", "SelectedDays", reader),
                    isApplyPayment!!, bookingSource as String, isSendConfirmationNotification!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val constructor = this.constructorRef ?: Options::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, EndBy::class.java, Int::class.javaPrimitiveType,
                    List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the ten fields, then the mask, then a marker
            // parameter passed as null. Required fields still throw missingProperty before the
            // call. Placeholders such as a null bookingSource are replaced by defaults wherever
            // their bit is set.
            return constructor.newInstance(startDate ?: throw Util.missingProperty("startDate",
                    "StartDate", reader), endDate
                    ?: throw Util.missingProperty("endDate", "EndDate", reader), startTime
                    ?: throw Util.missingProperty("startTime", "StartTime", reader),
                    frequencyInterval ?: throw Util.missingProperty("frequencyInterval",
                            "FrequencyInterval", reader),
                    endBy ?: throw Util.missingProperty("endBy", "EndBy", reader),
                    maxOccurrence, selectedDays
                    ?: throw Util.missingProperty("selectedDays", "SelectedDays", reader),
                    isApplyPayment, bookingSource, isSendConfirmationNotification, mask0,
                    null)
        }
    }

    /**
     * Caches the synthetic constructor after its first lookup. Volatile makes a constructor cached
     * by one thread visible to the others. Two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Options>? = null

    /**
     * Writes all ten keys in declaration order, including fields that still hold their defaults,
     * so the output always carries every key.
     */
    override fun toJson(writer: JsonWriter, value_: Options?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("StartDate")
        this.stringAdapter.toJson(writer, value_.startDate)
        writer.name("EndDate")
        this.stringAdapter.toJson(writer, value_.endDate)
        writer.name("StartTime")
        this.stringAdapter.toJson(writer, value_.startTime)
        writer.name("FrequencyInterval")
        this.intAdapter.toJson(writer, value_.frequencyInterval)
        writer.name("EndBy")
        this.endByAdapter.toJson(writer, value_.endBy)
        writer.name("MaxOccurrence")
        this.intAdapter.toJson(writer, value_.maxOccurrence)
        writer.name("SelectedDays")
        this.listOfStringAdapter.toJson(writer, value_.selectedDays)
        writer.name("IsApplyPayment")
        this.booleanAdapter.toJson(writer, value_.isApplyPayment)
        writer.name("BookingSource")
        this.stringAdapter.toJson(writer, value_.bookingSource)
        writer.name("IsSendConfirmationNotification")
        this.booleanAdapter.toJson(writer, value_.isSendConfirmationNotification)
        writer.endObject()
    }

    override fun toString(): String {
        // The builder's capacity is the exact length of the result, 29 characters.
        return buildString("GeneratedJsonAdapter(Options)".length) {
            append("GeneratedJsonAdapter(").append("Options").append(')')
        }
    }
}
