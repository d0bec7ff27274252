/*
 * Stand-in for the screen-share SDK's missing GlanceString (SWIG wrapper of the native core's string). It keeps its
 * text on the Java side; a string the stand-in JNI (GlanceLibraryJNI) hands back by pointer is taken over on wrapping.
 */
package net.selrofen.android;

import java.util.concurrent.atomic.AtomicLong;

public class GlanceString {
    private static final AtomicLong nextPtr = new AtomicLong(1);

    private final transient long swigCPtr;
    private final String value;

    public GlanceString(String value) {
        this.swigCPtr = nextPtr.getAndIncrement();
        this.value = value == null ? "" : value;
    }

    /** Wraps a string the JNI allocated; an owned one is freed there once copied. */
    public GlanceString(long cPtr, boolean cMemoryOwn) {
        this.swigCPtr = nextPtr.getAndIncrement();
        String text = GlanceLibraryJNI.at(cPtr);
        if (cMemoryOwn) {
            GlanceLibraryJNI.free(cPtr);
        }
        this.value = text == null ? "" : text;
    }

    static long getCPtr(GlanceString obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public String toStr() {
        return value;
    }
}
