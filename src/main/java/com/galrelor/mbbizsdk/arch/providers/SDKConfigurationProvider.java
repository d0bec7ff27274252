/*
 * Holds one static Configuration for the SDK; getConfiguration returns null until setConfig has
 * run, and each call replaces it.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.interfaces.Configuration;

public class SDKConfigurationProvider {

    private static Configuration sConfig;

    public static Configuration getConfiguration() {
        return sConfig;
    }

    public static void setConfig(Configuration config) {
        SDKConfigurationProvider.sConfig = config;
    }
}
