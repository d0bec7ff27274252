/*
 * Holds one static ISettings for the SDK; getSettings returns null until setSettings stores one,
 * and each later call replaces it.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.interfaces.ISettings;

public class SDKSettingsProvider {
    private static ISettings sSettings;

    public static ISettings getSettings() {
        return sSettings;
    }

    public static void setSettings(ISettings settings) {
        SDKSettingsProvider.sSettings = settings;
    }
}
