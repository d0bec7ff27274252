package com.galrelor.android.util.time;

import android.content.Context;

import java.util.Locale;

public final class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * The day of the month with its English ordinal suffix (1st, 2nd, 3rd, 4th, 11th, 22nd); in
     * other languages the number alone.
     */
    public static String getDateWithOrdinalIndicator(Context context, int dayOfMonth) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (!"en".equals(locale.getLanguage())) {
            return String.valueOf(dayOfMonth);
        }
        if (dayOfMonth % 100 >= 11 && dayOfMonth % 100 <= 13) {
            return dayOfMonth + "th";
        }
        switch (dayOfMonth % 10) {
            case 1:
                return dayOfMonth + "st";
            case 2:
                return dayOfMonth + "nd";
            case 3:
                return dayOfMonth + "rd";
            default:
                return dayOfMonth + "th";
        }
    }
}
