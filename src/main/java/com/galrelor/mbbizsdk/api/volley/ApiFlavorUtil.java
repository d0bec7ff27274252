package com.galrelor.mbbizsdk.api.volley;

import android.content.Context;

import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;

import okhttp3.OkHttpClient;

/**
 * Contains helper methods for differentiating networking setup between build flavors.
 */
public class ApiFlavorUtil {


    /**
     * Add additional interceptors to `okHttpClient` to listen to MB API calls.
     *
     * This flavor adds no interceptors.
     */
    public static void appendInterceptors(OkHttpClient.Builder okHttpClient) {
    }

    /**
     * Configures the request queues and stores them in `RequestQueueProvider`.
     *
     * This call instantiates three queues: one for authentication requests,
     * one for REST requests and one for SOAP requests.
     *
     * @param context - current context, used to configure the network queue
     */
    public static void initRequestQueues(Context context) {
        // Each call builds and starts three new queues and replaces the ones in
        // RequestQueueProvider. All three cache under the same "volley" directory inside the
        // context's cache dir.
        RequestQueueProvider.setAuthRequestQueue(ExpressVolley.newAuthRequestQueue(context));
        RequestQueueProvider.setRestRequestQueue(ExpressVolley.newRestRequestQueue(context));
        RequestQueueProvider.setSoapRequestQueue(ExpressVolley.newSoapRequestQueue(context));
    }
}
