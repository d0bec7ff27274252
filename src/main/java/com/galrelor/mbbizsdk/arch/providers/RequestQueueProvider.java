/*
 * Holds three Volley request queues, for REST, SOAP and auth traffic, in static fields shared
 * across the process. Nothing here creates a queue, so each getter returns null until its setter
 * has run.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.android.volley.RequestQueue;

public class RequestQueueProvider {

    /**
     * Each field is set on its own; passing one queue to several setters makes them share it.
     */
    private static RequestQueue sRestRequestQueue;
    private static RequestQueue sSoapRequestQueue;
    private static RequestQueue sAuthRequestQueue;


    public static RequestQueue getRestRequestQueue() {
        return sRestRequestQueue;
    }

    public static RequestQueue getSoapRequestQueue() {
        return sSoapRequestQueue;
    }

    public static RequestQueue getAuthRequestQueue() {
        return sAuthRequestQueue;
    }

    public static void setRestRequestQueue(RequestQueue restRequestQueue) {
        RequestQueueProvider.sRestRequestQueue = restRequestQueue;
    }

    public static void setSoapRequestQueue(RequestQueue soapRequestQueue) {
        RequestQueueProvider.sSoapRequestQueue = soapRequestQueue;
    }

    public static void setAuthRequestQueue(RequestQueue authRequestQueue) {
        RequestQueueProvider.sAuthRequestQueue = authRequestQueue;
    }
}
