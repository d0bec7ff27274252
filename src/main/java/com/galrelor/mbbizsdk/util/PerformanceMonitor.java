package com.galrelor.mbbizsdk.util;

import java.util.Map;

/**
 * The {@link PerformanceMonitor} class provides support for logging network request details,
 * typically from network middleware implementations.
 */
public enum PerformanceMonitor {

    /**
     * The only instance. Every method is a no-op.
     */
    INSTANCE;

    /**
     * Set's the most recent Activity being displayed
     * @param activity The Activity class name
     */
    public static void setActivity (String activity) {}

    /**
     * Log's the beginning of a network request, if application performance monitoring is implemented.
     * @param urlString The request URL
     * @return The log id for the logged request, used as input to logNetworkRequestEnd
     */
    public String logNetworkRequestStart(String urlString) {
        // Always null, so logNetworkRequestEnd must accept a null log id.
        return null;
    }

    /**
     * Log's the end of a network request, if application performance monitoring is implemented.
     * @param logId The logId returned from logNetworkRequestStart
     */
    public void logNetworkRequestEnd(
        String logId,
        long requestTime,
        long bytesSent,
        long bytesReceived,
        byte[] requestBody,
        byte[] responseBody,
        int statusCode,
        Map<String, String> headers) {
    }

}
