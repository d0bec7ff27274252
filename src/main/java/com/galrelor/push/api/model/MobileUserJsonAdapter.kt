/*
 * Converts MobileUser to and from JSON by matching field names against a fixed option table and
 * handing each property to a Moshi adapter resolved once in the constructor. fromJson collects
 * values into locals and records in a bitmask which defaulted parameters appeared. It then calls
 * either the primary constructor or Kotlin's reflected defaults constructor, so absent optional
 * fields get their declared defaults. toJson writes all nine properties in a fixed order. The
 * cached constructor reference is the only state kept between calls.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileUser>() {
    /**
     * The order here sets the indexes that selectName returns, so it must stay aligned with the
     * when branches in fromJson; positions 6 to 8 also match the constructor parameter positions
     * used as mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "applicationId",
            "deviceLocale",
            "deviceTimeZone",
            "deviceToken",
            "platform",
            "recipientAddress",
            "sandbox",
            "expiresInDays",
            "includedCategories",
        )
    /**
     * One adapter is shared by all four String properties, even though it is requested under the
     * first one's name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "applicationId")
    private val platformAdapter: JsonAdapter<Platform> = moshi.adapter(Platform::class.java, emptySet(), "platform")
    private val recipientAddressAdapter: JsonAdapter<RecipientAddress> =
        moshi.adapter(
            RecipientAddress::class.java,
            emptySet(),
            "recipientAddress",
        )
    /**
     * This is looked up with the primitive boolean type, so an explicit JSON null for sandbox
     * raises an error instead of falling back to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "sandbox",
        )
    /**
     * This uses the boxed Integer type, so a JSON null is accepted and stored as null rather than
     * rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "expiresInDays",
        )
    /**
     * This is built from the parameterized type Set<String> so that element types are kept, and
     * JSON null passes through as null.
     */
    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter(
            Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(),
            "includedCategories",
        )

    @Volatile
    private var constructorRef: Constructor<MobileUser>? = null

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("MobileUser").append(')')
        }

    /**
     * A required property gets one error for an explicit null at read time and a different one for
     * absence after endObject; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): MobileUser? {
        var applicationId: String? = null
        var deviceLocale: String? = null
        var deviceTimeZone: String? = null
        var deviceToken: String? = null
        var platform: Platform? = null
        var recipientAddress: RecipientAddress? = null
        var sandbox: Boolean = false
        var expiresInDays: Int? = null
        var includedCategories: Set<String>? = null
        // Bit i stands for constructor parameter i, and a set bit asks the defaults constructor to
        // use the declared default; starting at -1 marks every parameter as defaulted until its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    applicationId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "applicationId",
                                "applicationId",
                                reader,
                            )
                }

                1 -> {
                    deviceLocale =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceLocale",
                                "deviceLocale",
                                reader,
                            )
                }

                2 -> {
                    deviceTimeZone =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "deviceTimeZone",
                                "deviceTimeZone",
                                reader,
                            )
                }

                3 -> {
                    deviceToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                }

                4 -> {
                    platform =
                        platformAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("platform", "platform", reader)
                }

                5 -> {
                    recipientAddress =
                        recipientAddressAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "recipientAddress",
                                "recipientAddress",
                                reader,
                            )
                }

                6 -> {
                    sandbox =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sandbox", "sandbox", reader)
                    // Clears bit 6, the sandbox position, so the parsed value is used instead of
                    // the default.
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    expiresInDays = nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through rather than defaulted.
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    includedCategories = nullableSetOfStringAdapter.fromJson(reader)
                    // Bit 8 marks includedCategories as supplied, including an explicit null.
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the value whatever its shape, so unknown nested objects
                    // or arrays are stepped over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffe3f is -1 with bits 6, 7 and 8 cleared, meaning all three defaulted keys
        // appeared. For example, JSON that has only sandbox among them leaves mask0 at 0xffffffbf,
        // so control goes to the reflective branch and expiresInDays and includedCategories take
        // their defaults.
        if (mask0 == 0xfffffe3f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MobileUser(
                applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader),
                deviceLocale ?: throw Util.missingProperty("deviceLocale", "deviceLocale", reader),
                deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone", "deviceTimeZone", reader),
                deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                recipientAddress ?: throw Util.missingProperty("recipientAddress", "recipientAddress", reader),
                sandbox,
                expiresInDays,
                includedCategories,
            )
        } else {
            // The signature is the nine declared parameter types plus the int mask and the marker
            // type that Kotlin adds to its synthetic defaults constructor; the marker argument is
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<MobileUser> =
                this.constructorRef ?: MobileUser::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Platform::class.java,
                    RecipientAddress::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Set::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    constructorRef = it
                }
            // The constructor ignores values for parameters whose mask bit is still set, so the
            // placeholder false in sandbox has no effect when that key was absent.
            return localConstructor.newInstance(
                applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader),
                deviceLocale ?: throw Util.missingProperty("deviceLocale", "deviceLocale", reader),
                deviceTimeZone ?: throw Util.missingProperty("deviceTimeZone", "deviceTimeZone", reader),
                deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                recipientAddress ?: throw Util.missingProperty("recipientAddress", "recipientAddress", reader),
                sandbox,
                expiresInDays,
                includedCategories,
                mask0,
                null,
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; the elvis expression also smart-casts
     * value_ for the reads below.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MobileUser?,
    ) {
        (
            value_
                ?: throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.",
                )
        )
        // Every property is named even when null; whether a null actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("applicationId")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("deviceLocale")
        stringAdapter.toJson(writer, value_.deviceLocale)
        writer.name("deviceTimeZone")
        stringAdapter.toJson(writer, value_.deviceTimeZone)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("platform")
        platformAdapter.toJson(writer, value_.platform)
        writer.name("recipientAddress")
        recipientAddressAdapter.toJson(writer, value_.recipientAddress)
        writer.name("sandbox")
        booleanAdapter.toJson(writer, value_.sandbox)
        writer.name("expiresInDays")
        nullableIntAdapter.toJson(writer, value_.expiresInDays)
        writer.name("includedCategories")
        nullableSetOfStringAdapter.toJson(writer, value_.includedCategories)
        writer.endObject()
    }
}
