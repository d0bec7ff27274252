/*
 * Base for repositories: keeps an application Context and one Volley SOAP request queue, held in a
 * static field that all subclasses share and that is filled on first construction.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.Context;

import appcontext.AppContextProvider;

import com.android.volley.RequestQueue;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class Repository {
    protected Context context;
    private static RequestQueue queue;

    @Deprecated
    public Repository(Context context) {
        this.context = context;
        initRequestQueue();
    }

    public Repository() {
        this.context = AppContextProvider.getContext();
        initRequestQueue();
    }

    public static RequestQueue getQueue() { return queue; }

    /**
     * Assigns the queue only once; later calls keep the existing queue.
     */
    public static void initRequestQueue() {
        if (queue == null)
            queue = RequestQueueProvider.getSoapRequestQueue();
    }

    /**
     * Cancels every queued request whose tag's string contains the given tag's string anywhere,
     * not only at the start. Any queued request without a tag makes the filter throw.
     */
    public void cancelAllStartingWith(Object tag) {
        if (tag == null)
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");

        getQueue().cancelAll(r -> {
            if (r.getTag() == null)
                throw new IllegalArgumentException("Cannot cancelAll with a null tag");

            return r.getTag().toString().contains(tag.toString());
        });
    }

    public IMBOConfig getConfig() { return SDKMBOConfigProvider.getInstance(); }

    public Context getContext() { return context; }
}
