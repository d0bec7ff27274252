package com.galrelor.android.util;

import androidx.annotation.Nullable;

import com.galrelor.android.util.deserializer.GsonDateDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The app's one Gson. Type adapters are registered on the singleton and take effect at build().
 * fromJson answers null, instead of throwing, when the text is not JSON of the asked type. Dates
 * are written and read in the sales API's form, GsonDateDeserializer.ISO_DATETIME_NO_MILLI.
 */
public final class SafeGson {

    private static final SafeGson singleton = new SafeGson();

    private final GsonBuilder builder = new GsonBuilder()
            .setDateFormat(GsonDateDeserializer.ISO_DATETIME_NO_MILLI.toPattern());
    private volatile Gson gson = builder.create();

    private SafeGson() {
    }

    public static SafeGson getSingleton() {
        return singleton;
    }

    public SafeGson registerTypeAdapter(Type type, Object typeAdapter) {
        builder.registerTypeAdapter(type, typeAdapter);
        return this;
    }

    public SafeGson build() {
        gson = builder.create();
        return this;
    }

    public static String toJson(Object src) {
        return singleton.gson.toJson(src);
    }

    @Nullable
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return singleton.gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Nullable
    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return singleton.gson.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
