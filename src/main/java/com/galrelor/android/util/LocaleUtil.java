package com.galrelor.android.util;

import java.util.Locale;

/**
 * Locale helpers for the locale strings the sales API sends (language tags such as "en-US").
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }
}
