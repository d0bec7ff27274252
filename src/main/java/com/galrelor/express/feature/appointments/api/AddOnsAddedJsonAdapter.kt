/*
 * Reads an add-ons-added response by taking the whole JSON value as untyped maps and lists, then
 * turning each add-on item into AddOnDetails through a Moshi adapter. Items under each string key
 * of Addons become one list per key, and the string entries of Errors become the error list.
 * Writing this type is not supported.
 */
package com.galrelor.express.feature.appointments.api

import com.galrelor.express.feature.appointments.api.models.AddOnDetails
import com.galrelor.express.feature.appointments.api.models.AddOnsAddedResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class AddOnsAddedJsonAdapter : JsonAdapter<AddOnsAddedResponse>() {
    /**
     * A private Moshi with no custom adapters, used both for the details adapter and to turn item
     * maps back into JSON text.
     */
    private val moshi: Moshi = Moshi.Builder().build()
    private val addonDetailsAdapter: JsonAdapter<AddOnDetails> = moshi.adapter(AddOnDetails::class.java)

    @FromJson
    override fun fromJson(reader: JsonReader): AddOnsAddedResponse? {
        return try {
            // This consumes the whole value from the reader. A top-level value that is not an
            // object gives null.
            val json = reader.readJsonValue() as? Map<*, *> ?: return null

            // LinkedHashMap keeps the keys in the order the JSON listed them.
            val addonsMap = LinkedHashMap<String, List<AddOnDetails>>()
            val addons = json["Addons"]
            if (addons is Map<*, *>) {
                for ((key, value) in addons) {
                    // Keys that are not strings, or values that are not arrays, are dropped
                    // without error.
                    if (key is String && value is List<*>) {
                        // Each add-on entry is re-serialized and parsed with the details adapter;
                        // an entry that fails to parse is skipped.
                        addonsMap[key] = value.mapNotNull { item ->
                            if (item is Map<*, *>) {
                                try {
                                    addonDetailsAdapter.fromJson(moshi.adapter(Map::class.java).toJson(item))
                                } catch (e: Exception) {
                                    null
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
            }
            // Non-string items are filtered out. A missing or non-array Errors gives an empty
            // list.
            val errorsList = (json["Errors"] as? List<*>)?.filterIsInstance<String>() ?: emptyList()

            // For example, {"Addons":{},"Errors":[]} gives null, while {"Errors":["x"]} gives a
            // response with an empty map and one error.
            if (addonsMap.isEmpty() && errorsList.isEmpty()) {
                null
            } else {
                AddOnsAddedResponse(addonsMap, errorsList)
            }
        } catch (e: Exception) {
            // Any other parse failure is swallowed and returns null.
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: AddOnsAddedResponse?) {
        // Any attempt to serialize this response throws.
        throw UnsupportedOperationException("toJson() is not implemented")
    }
}
