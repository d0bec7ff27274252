package platform;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class PercentFormatter {

    /**
     * Formats a percent value in the given locale but falls back to US locale
     * if the given locale cannot be used by the OS.
     */
    public static String formatPercent(String val, Locale locale) {
        return PercentFormatter.formatPercentWithFallback(val, locale, Locale.US);
    }

    /** Formats a percent value in the given locale with the given fallback. */
    public static String formatPercentWithFallback(String val, Locale toLocale, Locale fallback) {
        if (val.equals("-")) {
            return val;
        }

        NumberFormat formatter;
        try {
            formatter = NumberFormat.getPercentInstance(toLocale);
        } catch (IllegalArgumentException e) {
            formatter = NumberFormat.getPercentInstance(fallback);
        }

        int dotIndex = val.lastIndexOf('.');
        if (val.length() >= 15 && dotIndex >= 0 && dotIndex <= 14) {
            val = val.substring(0, 14);
        }
        if (val.length() >= 15 || val.equals("-")) {
            throw new IllegalArgumentException(
                    "Invalid amount of digits found (either zero or too many) in argument val");
        }
        if (val.equals("")) {
            val = "0";
        }
        double result = Double.valueOf(val).doubleValue();
        result = result / 100;

        return formatter.format(result);
    }
}
