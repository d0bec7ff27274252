/*
 * Reads and writes the RecipientAddress family as one flat JSON object. The factory gives its own
 * adapter only for the base type. That adapter picks a subtype from the recipientType field when
 * reading, and adds that field when writing. Each subtype's own fields still go through the
 * adapters that Moshi finds for that subtype.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi adapters the MPNS api needs beyond the generated ones: a [RecipientAddress] is written as
 * its subtype's fields plus its recipientType value.
 */
internal object MoshiAdapters {

    /**
     * The factory matches only the unannotated base type. A subtype's raw type differs, so the
     * moshi.adapter(subtype) calls below are served by other adapters and never come back here.
     */
    fun create(): JsonAdapter.Factory = JsonAdapter.Factory { type: Type, annotations, moshi: Moshi ->
        if (annotations.isEmpty() && Types.getRawType(type) == RecipientAddress::class.java) {
            RecipientAddressAdapter(moshi)
        } else {
            null
        }
    }

    private class RecipientAddressAdapter(private val moshi: Moshi) : JsonAdapter<RecipientAddress>() {

        override fun fromJson(reader: JsonReader): RecipientAddress? {
            // The whole object is read into a map first, so recipientType can be checked wherever
            // it sits in the JSON. A JSON null or a non-object value gives null.
            @Suppress("UNCHECKED_CAST")
            val fields = reader.readJsonValue() as? Map<String, Any?> ?: return null
            // Any value other than the gym or branded consumer ones, or a missing recipientType,
            // reads as a LegacyStaffAddress.
            val type = when (fields["recipientType"]) {
                RecipientType.LEGACY_GYM.value -> RecipientAddress.LegacyGymAddress::class.java
                RecipientType.LEGACY_BRANDED_CONSUMER.value -> RecipientAddress.LegacyBrandedConsumerAddress::class.java
                else -> RecipientAddress.LegacyStaffAddress::class.java
            }
            return moshi.adapter(type).fromJsonValue(fields)
        }

        override fun toJson(writer: JsonWriter, value: RecipientAddress?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val (fields, recipientType) = when (value) {
                is RecipientAddress.LegacyStaffAddress ->
                    moshi.adapter(RecipientAddress.LegacyStaffAddress::class.java).toJsonValue(value) to value.recipientType
                is RecipientAddress.LegacyGymAddress ->
                    moshi.adapter(RecipientAddress.LegacyGymAddress::class.java).toJsonValue(value) to value.recipientType
                is RecipientAddress.LegacyBrandedConsumerAddress ->
                    moshi.adapter(RecipientAddress.LegacyBrandedConsumerAddress::class.java).toJsonValue(value) to value.recipientType
            }
            // Map plus appends recipientType after the subtype's own fields. If the subtype's
            // adapter already wrote a recipientType key, this value replaces it.
            @Suppress("UNCHECKED_CAST")
            val all = (fields as Map<String, Any?>) + ("recipientType" to recipientType.value)
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .toJson(writer, all)
        }
    }
}
