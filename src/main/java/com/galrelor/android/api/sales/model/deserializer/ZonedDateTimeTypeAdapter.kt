/*
 * Gson deserializer that turns a JSON date-time value into a ZonedDateTime using the ISO date-time
 * format, returning null for an absent or JSON null element.
 */
package com.galrelor.android.api.sales.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeTypeAdapter : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime? {
        // Fails for any other requested type, so the adapter only works when registered for
        // ZonedDateTime; malformed text makes ZonedDateTime.parse throw.
        if (typeOfT != ZonedDateTime::class.java) {
            throw IllegalArgumentException("Expected " + ZonedDateTime::class.java + ". Got " + typeOfT)
        }

        // Parses the raw JSON text with its quotes stripped
        return if (json == null || json.isJsonNull) null else ZonedDateTime.parse(
                json.toString().replace("\"", ""), DateTimeFormatter.ISO_DATE_TIME)
    }
}
