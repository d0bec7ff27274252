package com.galrelor.express.util;

import android.content.Context;

import com.galrelor.mbbizsdk.models.soap.Gender;

import java.util.ArrayList;

/**
 * ArraySpinnerListUtils contains helper functions that are used across the app
 * for mapping String values with either resources or data returned by the API
 */
public class ArraySpinnerListUtils {

    /**
     * getCorrespondingValue is a utility function that is used to map an api value with a corresponding value from a resources file
     * @param context app context
     * @param valueToCompare value to use in comparison
     * @param value_array array to use in comparison
     * @param correspondingValueArray corresponding array to use in comparison
     * @return a value if found else valueToCompare passed in the arguments
     */
    public static String getCorrespondingValue(Context context, String valueToCompare, int value_array, int correspondingValueArray) {
        String[] values_array = context.getResources().getStringArray(value_array);
        String[] corresponding_values_array = context.getResources().getStringArray(correspondingValueArray);

        // The two arrays are parallel: entry i of the first maps to entry i of the second.
        if (values_array.length != corresponding_values_array.length) {
            throw new IllegalArgumentException("string-arrays must have same size");
        }

        for (int i = 0; i < values_array.length; i++) {
            // Matching ignores case and the first match wins. A null valueToCompare never matches,
            // so null is returned.
            if (values_array[i].equalsIgnoreCase(valueToCompare))
                return corresponding_values_array[i];
        }
        return valueToCompare;
    }

    /**
     * getPositionFromArrayParameter a utility function that is used to a find an item in an array
     * @param valueToCompare value to use in comparison
     * @param values_array array to use in comparison
     * @return the found items position in the array if not 0 if not found
     */

    public static int getPositionFromArrayParameter(String valueToCompare, ArrayList<String> values_array) {
        // Throws NullPointerException for a null valueToCompare. A miss returns 0, the same as a
        // match on the first item, so callers cannot tell the two apart.
        for (int i = 0; i < values_array.size(); i++) {
            if (valueToCompare.equalsIgnoreCase(values_array.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * getPositionFromArrayResource is a utility function that is used to find item position in an array
     * @param context app context
     * @param valueToCompare value to use in comparison
     * @param value_array array to use in comparison
     * @return the found items position in the array if not 0 if not found
     */
    public static int getPositionFromArrayResource(Context context, String valueToCompare, int value_array) {
            String[] values_array = context.getResources().getStringArray(value_array);
            // Same rules as the list version: a null value throws, and a miss returns 0.
            for (int i = 0; i < values_array.length; i++) {
                if (valueToCompare.equalsIgnoreCase(values_array[i])) {
                    return i;
                }
            }
            return 0;
    }

    /**
     * Returns the 0-based spinner position of the corresponding gender.
     * @param gender value that represents a gender
     * @return position in resources array
     */
    public static int getSpinnerPositionForGender(int gender) {
        int spinner_position;

        // Positions are 0 undefined, 1 female, 2 male. Any unrecognised value also maps to 0.
        if (Gender.isUndefined(gender)) {
            spinner_position = 0;
        } else if (Gender.isFemale(gender)) {
            spinner_position = 1;
        } else if (Gender.isMale(gender)) {
            spinner_position = 2;
        } else {
            spinner_position = 0;
        }
        return spinner_position;
    }

    /**
     * Do inverse operation of getSpinnerPositionForGender
     * @param position position in resources array
     * @return an integer value that represents a gender
     */
    public static int getGenderForSpinnerPosition(int position) {
        int gender;

        // Uses raw gender codes, 1 gives 2 and 2 gives 1. The round trip with
        // getSpinnerPositionForGender only holds if Gender treats 2 as female and 1 as male.
        switch (position) {
            case 1:
                gender = 2;
                break;
            case 2:
                gender = 1;
                break;
            case 0:
            default:
                gender = 0;
                break;
        }
        return gender;
    }
}
