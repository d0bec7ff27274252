package com.galrelor.android.util;

import androidx.core.text.HtmlCompat;

/**
 * Markup helpers for the HTML text the sales API sends (contract text, descriptions).
 */
public final class HtmlUtil {

    private HtmlUtil() {
    }

    /**
     * The text of {@code html} with its tags removed and entities decoded, trimmed.
     */
    public static String stripHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
