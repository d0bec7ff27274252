package platform;

import android.content.Context;

import java.util.ArrayList;

public abstract class StringArrays {

    /**
     * Looks up a string value in a string-array pair.
     *
     * @param context the context
     * @param key the key to look up
     * @param keysId the resource ID to the array of keys
     * @param valuesId the resource ID to the array of values
     * @return the value, or key if not found
     */
    public static String lookupStringArrayValue(Context context, String key, int keysId, int valuesId) {
        String[] keys = context.getResources().getStringArray(keysId);
        String[] values = context.getResources().getStringArray(valuesId);
        if (keys.length != values.length) {
            throw new IllegalArgumentException("string-arrays must have same size");
        }
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equalsIgnoreCase(key)) {
                return values[i];
            }
        }
        // fallback = input value
        return key;
    }

    public static int indexOfIgnoreCase(final String key, final ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (key.equalsIgnoreCase(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Finds the index of the given string in the array resource, case insensitive
     *
     * @param context the context
     * @param str the string to find
     * @param stringArrayId the array resource ID
     * @return the index or 0 if the string was not found
     */
    public static int findStringIndex(Context context, String str, int stringArrayId) {
        String[] list = context.getResources().getStringArray(stringArrayId);
        for (int i = 0; i < list.length; i++) {
            if (str.equalsIgnoreCase(list[i])) return i;
        }
        return 0;
    }
}
