package com.galrelor.mbbizsdk.api.volley;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ResponseDelivery;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

/**
 * A RequestQueue that guarantees every added request has a tag before it is queued.
 */
public class ExpressRequestQueue extends RequestQueue {

    /**
     * This default applies only to the two-argument constructor.
     */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache A Cache to use for persisting responses to disk
     * @param network A Network interface for performing HTTP requests
     * @param threadPoolSize Number of network dispatcher threads to create
     * @param delivery A ResponseDelivery interface for posting responses and errors
     */
    public ExpressRequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
        super(cache, network, threadPoolSize, delivery);
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache A Cache to use for persisting responses to disk
     * @param network A Network interface for performing HTTP requests
     * @param threadPoolSize Number of network dispatcher threads to create
     */
    public ExpressRequestQueue(Cache cache, Network network, int threadPoolSize) {
        super(cache, network, threadPoolSize);
    }

    /**
     * Creates the worker pool. Processing will not begin until {@link #start()} is called.
     *
     * @param cache A Cache to use for persisting responses to disk
     * @param network A Network interface for performing HTTP requests
     */
    public ExpressRequestQueue(Cache cache, Network network) {
        super(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }

    @Override
    public Request add(Request request) {
        // An untagged request is logged as an error and tagged "no_tag". Every untagged request
        // then shares that tag, so cancelling by "no_tag" cancels all of them together.
        if(request.getTag() == null) {
            Lumber.e(new BreadcrumbLog("NO TAG ON REQUEST!! THIS IS CRITICALLY BAD"));
            request.setTag("no_tag");
        }
        return super.add(request);
    }
}
