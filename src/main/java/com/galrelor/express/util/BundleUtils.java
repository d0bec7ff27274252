/*
 * Stores a list of Serializable values in a Bundle as one size entry plus one entry per element,
 * and reads it back the same way, so the getter depends on the size and key scheme the putter
 * writes.
 */
package com.galrelor.express.util;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BundleUtils {

    @Nullable
    public static <T extends Serializable> List<T> getSerializableList(@NotNull Bundle bundle, @Nullable String key) {
        // The default of -1 tells a missing size entry apart from a stored empty list, which has
        // size 0.
        int bundleListSize = bundle.getInt(key, -1);

        if (bundleListSize < 0) {
            return null;
        }

        List<T> list = new ArrayList<>(bundleListSize);

        for (int index = 0; index < bundleListSize; index ++) {
            try {
                list.add((T) bundle.getSerializable(key + index));
            } catch (ClassCastException exception) {
                list.add(null);
            }
        }

        return list;
    }

    public static <T extends Serializable> void putSerializableList(@NotNull Bundle bundle, @Nullable String key,
                                                                    @NotNull List<T> list) {
        // With key "items" and three elements, this writes items=3, then items0, items1 and
        // items2.
        bundle.putInt(key, list.size());

        int index = 0;
        for (T serializable : list) {
            bundle.putSerializable(key + index, serializable);
            index ++;
        }
    }
}
