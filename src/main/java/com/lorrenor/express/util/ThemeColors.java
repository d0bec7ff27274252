package com.lorrenor.express.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

public final class ThemeColors {

    private ThemeColors() {
    }

    /**
     * The colour that the context's theme gives the attribute (e.g. android.R.attr.colorAccent),
     * whether the theme sets it directly or through a colour resource.
     */
    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
