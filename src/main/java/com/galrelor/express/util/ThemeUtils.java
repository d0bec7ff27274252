package com.galrelor.express.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Utility methods that make it easier to resolve attributes or colors found in a theme.
 */
public class ThemeUtils {
    /**
     * Both methods write to this buffer without locking, so calls must not overlap across threads.
     */
    private static final int[] TEMP_ARRAY = new int[1];

    /**
     * Retrieve the value of a theme attribute.
     *
     * @param context The context to grab the theme attribute from
     * @param attr The resource ID of the attribute to resolve
     * @return The resolved color from the attribute. 0 if the resolution failed.
     */
    public static int getThemeAttrColor(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        // A null AttributeSet makes the lookup resolve the attribute from the context's theme.
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            return a.getColor(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even when reading the value throws.
            a.recycle();
        }
    }

    /**
     * Retrieve the value of a theme attribute, if it is a ColorStateList.
     *
     * @param context The context to grab the theme attribute from
     * @param attr The resource ID of the attribute to resolve
     * @return The resolved ColorStateList from the attribute. null if the resolution failed.
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
