/*
 * Static checks on user-entered text: email format via the Android email pattern, password rules
 * on length and on having a letter and a digit, and regex checks of allowed character sets.
 * checkPassword reports the first failing rule in a fixed order, while checkPasswordSet gathers
 * several failures into one set. The methods share no state.
 */
package com.galrelor.android.util;

import android.util.Patterns;

import java.util.EnumSet;

public class ValidationUtils {

    public enum PasswordValidity {
        EMPTY, TOO_SHORT, TOO_LONG, NO_NUMBERS, NO_LETTERS, VALID
    }

    public static final int MAXIMUM_PASSWORD_LENGTH = 30;
    public static final int MINIMUM_PASSWORD_LENGTH = 8;

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Rules run in order: empty, too short, too long, then content, so only the first failure is
     * returned; "abc" yields TOO_SHORT even though it also lacks digits.
     */
    public static Enum<PasswordValidity> checkPassword(String password) {
        if (password.isEmpty()) {
            return PasswordValidity.EMPTY;
        }
        if (password.length() < MINIMUM_PASSWORD_LENGTH) {
            return PasswordValidity.TOO_SHORT;
        }
        if (password.length() > MAXIMUM_PASSWORD_LENGTH) {
            return PasswordValidity.TOO_LONG;
        }
        boolean seenNumber = false;
        boolean seenLetter = false;
        for (Character c : password.toCharArray()) {
            if (Character.isLetter(c)) {
                seenLetter = true;
            } else if (Character.isDigit(c)) {
                seenNumber = true;
            }
            // Returns VALID as soon as both a letter and a digit have been seen; other symbols
            // count as neither.
            if (seenLetter && seenNumber) {
                return PasswordValidity.VALID;
            }
        }
        // Reaching here means a letter and a digit were not both seen; "!!!!!!!!" has neither and
        // reports NO_LETTERS.
        if (!seenLetter) {
            return PasswordValidity.NO_LETTERS;
        } else {
            return PasswordValidity.NO_NUMBERS;
        }
    }

    /**
     * Failures accumulate instead of stopping at the first, so "abc" gives TOO_SHORT and
     * NO_NUMBERS.
     */
    public static EnumSet<PasswordValidity> checkPasswordSet(String password) {
        EnumSet<PasswordValidity> passwordValidities = EnumSet.noneOf(PasswordValidity.class);

        if (password.length() < MINIMUM_PASSWORD_LENGTH) {
            passwordValidities.add(PasswordValidity.TOO_SHORT);
        }

        boolean seenNumber = false;
        boolean seenLetter = false;
        for (Character c : password.toCharArray()) {
            if (Character.isLetter(c)) {
                seenLetter = true;
            } else if (Character.isDigit(c)) {
                seenNumber = true;
            }
            if (seenLetter && seenNumber) {
                break;
            }
        }
        if (!seenLetter) {
            passwordValidities.add(PasswordValidity.NO_LETTERS);
        }
        if (!seenNumber) {
            passwordValidities.add(PasswordValidity.NO_NUMBERS);
        }

        return passwordValidities;
    }

    /**
     * Checks that the text consists of only letters & numbers, underscores and accents.
     * Using the alphanumeric unicode character class \w allows numbers and accents.
     */
    public static boolean isAlphanumeric(String text) {
        return text.matches("(?u)^\\w*$");
    }

    public static boolean isNumeric(String text) {
        return text.matches("^[0-9]*$");
    }

    public static boolean isValidTextInput(String text) {
        // Allows Unicode word characters plus apostrophe, period, hyphen, whitespace and comma;
        // the empty string matches.
        return text.matches("(?u)^[\\w'\\.\\-\\s,]*$");
    }

    public static boolean isValidTextInputAllowHash(String text) {
        return text.matches("(?u)^[\\w'\\.\\-\\s,#]*$");
    }
}
