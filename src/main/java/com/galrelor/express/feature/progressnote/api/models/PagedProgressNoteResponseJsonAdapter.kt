/*
 * Converts PagedProgressNoteResponse to and from JSON with Moshi. Reading walks the object once,
 * matches each key against a fixed name table and hands each value to a child adapter for its
 * type, while a bit mask records which keys appeared. When all five keys appear, the class
 * constructor is called directly; otherwise the Kotlin default-arguments constructor is found by
 * reflection and cached for later calls. Writing emits all five keys in a fixed order, nulls
 * included.
 */
package com.galrelor.express.feature.progressnote.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PagedProgressNoteResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PagedProgressNoteResponse>() {

    /**
     * Order matters here: selectName returns the index of the matching name, and that index picks
     * the branch in fromJson.
     */
    private val options = JsonReader.Options.of(
        "data",
        "hasNextPage",
        "hasPreviousPage",
        "startCursor",
        "endCursor"
    )

    private val nullableListOfProgressNoteSummaryAdapter = moshi.adapter<List<ProgressNoteSummary>?>(
        Types.newParameterizedType(List::class.java, ProgressNoteSummary::class.java),
        emptySet(),
        "data"
    )

    /**
     * One nullable Boolean adapter serves both page flags, just as the String adapter below serves
     * both cursors.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasNextPage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "startCursor"
    )

    override fun toString(): String {
        return buildString {
            append("GeneratedJsonAdapter(").append("PagedProgressNoteResponse").append(')')
        }
    }

    @Volatile
    private var constructorRef: Constructor<PagedProgressNoteResponse>? = null


    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PagedProgressNoteResponse {
        var data: List<ProgressNoteSummary>? = null
        var hasNextPage: Boolean? = null
        var hasPreviousPage: Boolean? = null
        var startCursor: String? = null
        var endCursor: String? = null
        // Starts with all bits set, and each key that is read clears its own bit, so a set bit
        // means that parameter was missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra server fields do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfProgressNoteSummaryAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so an explicit null is passed as null
                    // rather than as a default; a repeated key overwrites the earlier value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hasNextPage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    hasPreviousPage = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    startCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    endCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with its low five bits cleared, which means every key was present.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PagedProgressNoteResponse(
                data = data,
                hasNextPage = hasNextPage,
                hasPreviousPage = hasPreviousPage,
                startCursor = startCursor,
                endCursor = endCursor
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<PagedProgressNoteResponse> = this.constructorRef ?:
                PagedProgressNoteResponse::class.java.getDeclaredConstructor(List::class.java,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, if only data and endCursor are present, the mask is 0xffffffee, with
            // bits 1 to 3 set, so hasNextPage, hasPreviousPage and startCursor take their
            // defaults; the trailing null fills the marker parameter.
            val result = localConstructor.newInstance(
                data,
                hasNextPage,
                hasPreviousPage,
                startCursor,
                endCursor,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: PagedProgressNoteResponse?) {
        // A null value is refused rather than written as JSON null, so callers that need null
        // output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfProgressNoteSummaryAdapter.toJson(writer, value_.data)
        writer.name("hasNextPage")
        nullableBooleanAdapter.toJson(writer, value_.hasNextPage)
        writer.name("hasPreviousPage")
        nullableBooleanAdapter.toJson(writer, value_.hasPreviousPage)
        writer.name("startCursor")
        nullableStringAdapter.toJson(writer, value_.startCursor)
        writer.name("endCursor")
        nullableStringAdapter.toJson(writer, value_.endCursor)
        writer.endObject()
    }

}
