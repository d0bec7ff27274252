/*
 * Reads and writes ProgressNoteResponse as JSON with Moshi and tracks which keys appeared, so that
 * absent ones fall back to the constructor defaults. fromJson stores each key's value and clears
 * that key's bit in a mask. When all five keys were seen it calls the normal constructor.
 * Otherwise it calls the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProgressNoteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressNoteResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentId", "id", "progressNote",
            "soapNote", "state")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "appointmentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "progressNote")

    private val nullableSoapNoteAdapter: JsonAdapter<SoapNote?> =
            moshi.adapter(SoapNote::class.java, emptySet(), "soapNote")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others. On concurrent
     * first use the lookup may simply run more than once.
     */
    @Volatile
    private var constructorRef: Constructor<ProgressNoteResponse>? = null

    override fun fromJson(reader: JsonReader): ProgressNoteResponse {
        reader.beginObject()
        var appointmentId: Long? = null
        var id: Long? = null
        var progressNote: String? = null
        var soapNote: SoapNote? = null
        var state: String? = null
        // Starts with every bit set. Bits 0 to 4 stand for appointmentId, id, progressNote,
        // soapNote and state. A cleared bit means the key was present, even when its value was
        // null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appointmentId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    progressNote = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    soapNote = nullableSoapNoteAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning all five keys were seen. For
        // example, with only id and state present the mask is 0xffffffed. Bits 0, 2 and 3 stay
        // set, so those three parameters take their defaults.
        return if (mask == 0xffffffe0.toInt()) {
            ProgressNoteResponse(
                    appointmentId = appointmentId,
                    id = id,
                    progressNote = progressNote,
                    soapNote = soapNote,
                    state = state
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the bit mask
            val localConstructor: Constructor<ProgressNoteResponse>? = constructorRef
            val constructor = if (localConstructor == null) {
                // The parameter list must match the five properties in order, followed by the Int
                // mask and the marker type. A mismatch throws NoSuchMethodException.
                val newConstructor = ProgressNoteResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        Long::class.javaObjectType, String::class.java, SoapNote::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // The trailing null fills the marker parameter.
            val result = constructor.newInstance(appointmentId, id, progressNote, soapNote,
                                                 state, mask, null)
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProgressNoteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointmentId")
        nullableLongAdapter.toJson(writer, value_.appointmentId)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("progressNote")
        nullableStringAdapter.toJson(writer, value_.progressNote)
        writer.name("soapNote")
        nullableSoapNoteAdapter.toJson(writer, value_.soapNote)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    /**
     * Capacity 42 matches 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ProgressNoteResponse").append(')')
    }
}
