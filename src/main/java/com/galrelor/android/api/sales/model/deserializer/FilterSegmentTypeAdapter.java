/*
 * Gson adapter that reads JSON into the concrete ODataFilters.FilterSegment subtype and writes it
 * back. Deserializing picks FilterPair when the object has a filterKey member and FilterGrouping
 * otherwise, then parses the element's JSON text again through SafeGson. Serializing writes the
 * segment to a string with SafeGson and parses that string back into a JsonObject.
 */
package com.galrelor.android.api.sales.model.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;
import com.galrelor.android.util.SafeGson;

import java.lang.reflect.Type;

public class FilterSegmentTypeAdapter implements JsonDeserializer<ODataFilters.FilterSegment>, JsonSerializer<ODataFilters.FilterSegment> {

    @Override
    public ODataFilters.FilterSegment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.getAsJsonObject() == null) {
            return null;
        }

        // A filterKey set to JSON null still counts as present, because get returns a JsonNull
        // rather than null, so {"filterKey":null} becomes a FilterPair.
        if (json.getAsJsonObject().get("filterKey") != null) {
            return SafeGson.fromJson(json.toString(), FilterPair.class);
        } else {
            return SafeGson.fromJson(json.toString(), FilterGrouping.class);
        }
    }

    @Override
    public JsonElement serialize(ODataFilters.FilterSegment src, Type typeOfSrc, JsonSerializationContext context) {
        String jsonString = SafeGson.toJson(src);
        return JsonParser.parseString(jsonString).getAsJsonObject();
    }
}
