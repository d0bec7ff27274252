/*
 * Converts UpsertRoomRequest to and from JSON by reading five keys into local variables and then
 * building the object. Because roomExternalId and roomName have defaults, reading also records in
 * an Int bitmask which of them appeared. When both appeared, the primary constructor is called
 * directly. Otherwise the Kotlin default-arguments constructor is looked up once by reflection,
 * cached, and given the mask so that absent fields take their declared defaults. Writing emits all
 * five keys.
 */
package com.galrelor.pickaspot.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class UpsertRoomRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpsertRoomRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("siteId", "locationId",
        "isAvailable", "roomExternalId", "roomName")

    /**
     * This adapter is shared by siteId and locationId; the last argument names only siteId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "siteId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAvailable")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "roomExternalId")

    /**
     * Caches the default-arguments constructor. Volatile lets a constructor found on one thread be
     * seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpsertRoomRequest>? = null

    override fun fromJson(reader: JsonReader): UpsertRoomRequest {
        var siteId: Int? = null
        var locationId: Int? = null
        var isAvailable: Boolean? = null
        var roomExternalId: String? = null
        var roomName: String? = null
        reader.beginObject()
        // Every bit starts set, which means "use the default" for every parameter. Reading an
        // optional key clears the bit at that parameter's position, counting from zero at siteId.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> siteId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("siteId",
                    "siteId", reader)
                1 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
                    "locationId", reader)
                2 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable",
                    "isAvailable", reader)
                3 -> {
                    roomExternalId = stringAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), because roomExternalId is the fourth constructor
                    // parameter.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    roomName = stringAdapter.fromJson(reader)
                    // Clears bit 4 (value 16) for roomName, the fifth parameter.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask matches only when both optional keys were read. For example, -1 and 0xfffffff7
        // gives 0xfffffff7, and that and 0xffffffef gives 0xffffffe7, so no default is needed.
        if (mask == 0xffffffe7.toInt()) {
            return UpsertRoomRequest(
                siteId = siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
                locationId = locationId ?: throw Util.missingProperty("locationId", "locationId",
                    reader),
                isAvailable = isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable",
                    reader),
                roomExternalId = roomExternalId,
                roomName = roomName
            )
        } else {
            // The Kotlin default-arguments constructor takes the five values, then the mask, then
            // a marker argument. A set mask bit makes it ignore the passed value and use the
            // declared default instead.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    UpsertRoomRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Required fields are still null-checked here. If only roomName was given, the mask is
            // 0xffffffef, so bit 3 stays set and roomExternalId takes its default.
            return localConstructor.newInstance(
                siteId ?: throw Util.missingProperty("siteId", "siteId", reader),
                locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
                isAvailable ?: throw Util.missingProperty("isAvailable", "isAvailable", reader),
                roomExternalId,
                roomName,
                mask,
                null) // DefaultConstructorMarker
        }
    }

    /**
     * A null request is refused. Otherwise all five keys are written in constructor order,
     * including null optional values.
     */
    override fun toJson(writer: JsonWriter, value: UpsertRoomRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        intAdapter.toJson(writer, value.siteId)
        writer.name("locationId")
        intAdapter.toJson(writer, value.locationId)
        writer.name("isAvailable")
        booleanAdapter.toJson(writer, value.isAvailable)
        writer.name("roomExternalId")
        stringAdapter.toJson(writer, value.roomExternalId)
        writer.name("roomName")
        stringAdapter.toJson(writer, value.roomName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpsertRoomRequest)"
    }
}
