/*
 * Turns a JSON cart state string into a CartState through CartState.fromKey.
 */
package com.galrelor.android.api.sales.model.deserializer;

import com.galrelor.android.api.sales.model.pos.cart.CartState;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a cart state by its key (CartState.fromKey); an unknown state reads as null.
 */
public class CartStateDeserializer implements JsonDeserializer<CartState> {

    @Override
    public CartState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null, or no element at all, gives a null state without calling fromKey.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // getAsString throws for a JSON object, so such a value fails the parse instead of reading
        // as null.
        return CartState.fromKey(json.getAsString());
    }
}
