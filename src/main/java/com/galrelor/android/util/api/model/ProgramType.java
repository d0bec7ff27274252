package com.galrelor.android.util.api.model;

import java.util.Locale;

public enum ProgramType {
    OTHER,
    CLASS,
    APPOINTMENT,
    ENROLLMENT,
    ARRIVAL;

    /**
     * The enum's name with only the first letter capitalized,
     * for example "Other" for OTHER.
     */
    private final String name;

    ProgramType() {
        // Locale.US avoids locale-specific case rules; APPOINTMENT becomes "Appointment".
        name = toString().substring(0, 1).toUpperCase(Locale.US) + toString().substring(1).toLowerCase(Locale.US);
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores case and surrounding spaces; null or unknown input maps to OTHER instead of
     * throwing.
     */
    public static ProgramType fromString(String type) {
        try {
            return ProgramType.valueOf(type.trim().toUpperCase(Locale.US));
        } catch (IllegalArgumentException | NullPointerException e) {
            return OTHER;
        }
    }
}
