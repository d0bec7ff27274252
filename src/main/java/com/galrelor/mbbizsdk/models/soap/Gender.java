package com.galrelor.mbbizsdk.models.soap;

public class Gender {

    private static final long serialVersionUID = 1L;

    /**
     * The values are NONE 0, MALE 1 and FEMALE 2.
     */
    public static boolean isFemale(int gender) {

        return gender == FEMALE;
    }

    public static boolean isMale(int gender) {

        return gender == MALE;
    }

    public static boolean isUndefined(int gender) {

        // True for any value other than 1 or 2, including NONE.
        return isMale(gender) || isFemale(gender) ? false: true;
    }

    /**
     * "true" maps to MALE and "false" to FEMALE, ignoring case. The letter f is checked before m,
     * so "Female" gives 2 even though it contains "m". Null or unmatched text gives NONE.
     */
    public static int set(String gender) {

        if (gender == null) {

            return NONE;
        }
        else
        if (gender.equalsIgnoreCase("true")) {

            return MALE;
        }
        else
        if (gender.equalsIgnoreCase("false")) {

            return FEMALE;
        }
        else
        if (gender.contains("f")
                || gender.contains("F")) {

            return FEMALE;
        }
        else
        if (gender.contains("m")
                || gender.contains("M")) {

            return MALE;
        }

        return NONE;
    }

    /**
     * Returns the gender as you might display it in the UI, i.e.
     * "Male" or "Female". Returns "None" for NONE and an empty
     * string for any unsupported values of the gender argument.
     */
    public static String toString(int gender) {

        // The case labels compile because these constants are compile-time constants.
        switch (gender) {

            case MALE:

                return "Male";

            case FEMALE:

                return "Female";

            case NONE:

                return "None";

            default:

                return "";
        }
    }

    public static final int FEMALE = 2;
    public static final int MALE = 1;
    public static final int NONE = 0;
}
