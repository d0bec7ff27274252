package com.lorrenor.express.util;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * The colour that the context's theme gives the attribute, resolved through colour references.
     */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.data;
    }
}
