package com.galrelor.mbbizsdk.interfaces;

import java.util.Map;

/**
 * A class that provides performance metrics gathering functionality.
 */
public interface IPerformanceMonitor {
    /**
     * Fallback used when no monitor is supplied: every call is accepted and nothing is recorded.
     */
    IPerformanceMonitor DEFAULT = new IPerformanceMonitor() {
        @Override
        public String logNetworkRequestStart(String request) {
            // Every request gets the same tracking id, so ids from this monitor cannot tell
            // requests apart.
            return "";
        }

        // Discards every argument, including request and response bodies and headers.
        @Override
        public void logNetworkRequestEnd(String offBrandTrackingId,
                                         long requestSizeBytes,
                                         long responseSizeBytes,
                                         long requestTimeMs,
                                         byte[] requestBody,
                                         byte[] responseBody,
                                         int responseCode,
                                         Map<String, String> responseHeaders) {
            // Do nothing
        }
    };

    /**
     * Logs the start of an HTTP network request
     *
     * @param request The network request
     * @return A tracking Id for this request
     */
    String logNetworkRequestStart(String request);

    /**
     * Logs the end of a logged HTTP network request
     *
     * @param offBrandTrackingId The tracking Id provided by when the request started
     * @param requestSizeBytes The size of the request, including header information if it can be recalled
     * @param responseSizeBytes The size of the response, including response headers if possible
     * @param requestTimeMs The network request time
     * @param requestBody The request body
     * @param responseBody The response body
     * @param responseCode The HTTP status code of the response
     * @param responseHeaders The HTTP header hash map
     */
    void logNetworkRequestEnd(String offBrandTrackingId,
                              long requestSizeBytes,
                              long responseSizeBytes,
                              long requestTimeMs,
                              byte[] requestBody,
                              byte[] responseBody,
                              int responseCode,
                              Map<String, String> responseHeaders);
}
