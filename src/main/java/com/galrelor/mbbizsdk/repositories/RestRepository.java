/*
 * Gives access to the REST Volley queue and the SDK config. Each construction reassigns the static
 * queue from the provider, so getQueue returns null until an instance exists.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.RequestQueue;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class RestRepository {
    private static RequestQueue queue;

    public RestRepository() {
        queue = RequestQueueProvider.getRestRequestQueue();
    }

    public static RequestQueue getQueue() { return queue; }

    public IMBOConfig getConfig() { return SDKMBOConfigProvider.getInstance(); }
}
