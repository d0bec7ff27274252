/*
 * Regex classes matching any character outside digits; digits and dot; or digits, dot and minus.
 */
package com.galrelor.mbbizsdk.util;

public class RegexUtils {

    public static final String NOT_NUMBER = "[^0-9]";
    public static final String NOT_UNSIGNED_DIGIT = "[^0-9.]";
    public static final String NOT_SIGNED_DIGIT = "[^0-9.\\-]";
}
