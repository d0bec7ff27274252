package com.lorrenor.express.util;

import java.text.DateFormatSymbols;
import java.util.Locale;

public final class DayOfWeekFormatter {

    private DayOfWeekFormatter() {
    }

    /**
     * The English name of a java.util.Calendar day of the week (1 = Sunday ... 7 = Saturday), as
     * the SOAP API names days, e.g. "Monday" for Calendar.MONDAY.
     */
    public static String getDayName(int dayOfWeek) {
        return DateFormatSymbols.getInstance(Locale.US).getWeekdays()[dayOfWeek];
    }
}
