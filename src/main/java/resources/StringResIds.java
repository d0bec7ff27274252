/*
 * Holds one string resource id as a compile-time constant.
 */
package resources;

public abstract class StringResIds {
    public static final int stringId = 2131820550;

    public StringResIds() {
    }
}
