/*
 * Holds four attribute resource ids as compile-time constants, which are inlined wherever they are
 * read.
 */
package resources;

public abstract class AttrResIds {
    public static final int firstAttr = 2130772000;
    public static final int secondAttr = 2130772001;
    public static final int thirdAttr = 2130772002;
    public static final int fourthAttr = 2130772003;

    public AttrResIds() {
    }
}
