package com.galrelor.express.ui.views;

import java.text.NumberFormat;
import java.util.Locale;

final public class PercentTextFormatter {

    static final int MAX_RAW_INPUT_LENGTH = 15;

    private PercentTextFormatter() { }

    public static String formatText(String val, Locale locale) {
        return formatText(val, locale, Locale.US);
    }

    public static String formatText(String val, Locale locale, Locale fallbackLocale) {

        // special dash in all locales
        if (val.equals("-")) {
            return val;
        }

        NumberFormat format;

        try {

            // use the locale's percent instance
            format = NumberFormat.getPercentInstance(locale);

        } catch (IllegalArgumentException illegalFella) {

            // fallback just in case
            format = NumberFormat.getPercentInstance(fallbackLocale);
        }

        // don't allow beyond this point
        final int lastDecimal = val.lastIndexOf('.');
        // Input of 15 or more characters that contains a dot is cut to its first 14 characters.
        // For example, a 20-character value keeps characters 0 to 13.
        if (val.length() >= MAX_RAW_INPUT_LENGTH && lastDecimal >= 0 && lastDecimal < val.length()) {
            val = val.substring(0, MAX_RAW_INPUT_LENGTH - 1);
        }

        // backup, but also in case we lose some non-dotted numbers
        if (val.length() >= MAX_RAW_INPUT_LENGTH || val.equals("-")) {
            throw new IllegalArgumentException("Invalid amount of digits found (either zero or too many) in argument val");
        }

        // empty input counts as zero
        val = val.equals("") ? "0" : val;

        // take the raw string and format it to the terms of the locale
        double percentValue = Double.valueOf(val) / 100;
        return format.format(percentValue);
    }
}
