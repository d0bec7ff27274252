/*
 * Holds one mutable reference that may be null; hasObject reports whether one is currently set.
 */
package com.galrelor.android.util;

public class Holder<T> {

    private T reference;

    public T get() {
        return reference;
    }

    public boolean hasObject() {
        return reference != null;
    }

    public void set(T reference) {
        this.reference = reference;
    }
}
