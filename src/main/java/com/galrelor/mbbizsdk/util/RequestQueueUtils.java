/*
 * Cancels requests on, or clears the caches of, the auth, REST and SOAP queues from
 * RequestQueueProvider. Each cancel uses a filter that accepts every request, so nothing on that
 * queue is spared.
 */
package com.galrelor.mbbizsdk.util;

import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;

public class RequestQueueUtils {
    public static void cancelAllRestRequests() {
        RequestQueueProvider.getRestRequestQueue().cancelAll(request -> true);
    }

    public static void cancelAllSoapRequests() {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(request -> true);
    }

    public static void cancelAllAuthRequests() {
        RequestQueueProvider.getAuthRequestQueue().cancelAll(request -> true);
    }

    public static void cancelAllRequests() {
        // The queues are cancelled in a fixed order: auth first, then REST, then SOAP.
        cancelAllAuthRequests();
        cancelAllRestRequests();
        cancelAllSoapRequests();
    }

    public static void clearVolleyCache() {
        // Only cached responses are cleared; requests still queued are not cancelled.
        RequestQueueProvider.getAuthRequestQueue().getCache().clear();
        RequestQueueProvider.getRestRequestQueue().getCache().clear();
        RequestQueueProvider.getSoapRequestQueue().getCache().clear();
    }
}
