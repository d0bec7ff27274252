/*
 * Holds three layout resource ids as compile-time constants, inlined into reading code.
 */
package resources;

public abstract class LayoutResIds {
    public static final int firstLayout = 2131427330;
    public static final int secondLayout = 2131427368;
    public static final int thirdLayout = 2131427380;

    public LayoutResIds() {
    }
}
