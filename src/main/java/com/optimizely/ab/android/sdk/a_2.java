/*
 * Builds a map of device attributes from the build model and OS release, with fixed OS name and
 * device type; the context and logger are not read.
 */
package com.optimizely.ab.android.sdk;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;

/**
 * Collects device attributes.
 */
public abstract class a_2 {

    static Map a(Context context, Logger logger) {
        String client = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;

        Map attributes = new HashMap();
        attributes.put("os", "Android");
        attributes.put("os_version", osVersion);
        // Reported as Phone for every device.
        attributes.put("device_type", "Phone");
        attributes.put("model", client);

        return attributes;
    }
}
