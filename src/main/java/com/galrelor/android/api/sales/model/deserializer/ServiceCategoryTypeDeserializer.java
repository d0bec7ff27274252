package com.galrelor.android.api.sales.model.deserializer;

import com.galrelor.android.api.sales.model.enums.CServiceCategoryType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a service category type by its name; a name this app does not know reads as Unknown
 * instead of failing the whole response.
 */
public class ServiceCategoryTypeDeserializer implements JsonDeserializer<CServiceCategoryType> {

    @Override
    public CServiceCategoryType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String name = json.getAsString();
        for (CServiceCategoryType type : CServiceCategoryType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return CServiceCategoryType.Unknown;
    }
}
