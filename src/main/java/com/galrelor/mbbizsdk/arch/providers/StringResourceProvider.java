/*
 * Holds one static IStringResource; getStringResource returns null until setStringResource runs.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.interfaces.IStringResource;

public class StringResourceProvider {
    private static IStringResource sStringResource;

    public static IStringResource getStringResource() {
        return sStringResource;
    }

    /**
     * The parameter shadows the static field, hence the class-qualified assignment.
     */
    public static void setStringResource(IStringResource sStringResource) {
        StringResourceProvider.sStringResource = sStringResource;
    }
}
