package com.galrelor.mbbizsdk.api.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BaseHttpStack;
import com.galrelor.mbbizsdk.api.requests.MBONetwork;
import com.galrelor.mbbizsdk.arch.MBNetwork;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.repositories.AuthRepository;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * Builds the auth, REST and SOAP queues. Each has its own network setup and thread count, and all
 * share one on-disk cache directory.
 */
public class ExpressVolley extends Volley {
    /** Default on-disk cache directory. */
    private static final String DEFAULT_CACHE_DIR = "volley";

    /**
     * These thread counts are what the javadocs below mean by two, four and twelve threads. Keep
     * both in step when changing them.
     */
    public static final int AUTH_THREAD_POOL_SIZE = 2;
    public static final int REST_THREAD_POOL_SIZE = 4;
    public static final int SOAP_THREAD_POOL_SIZE = 12;

    /**
     * Creates a request queue
     *
     * This queue will have two threads responsible for making
     * requests to the authentication services.
     */
    public synchronized static RequestQueue newAuthRequestQueue(Context context) {
        return newAuthRequestQueue(context, new HurlStack());
    }


    /**
     * Creates a request queue
     *
     * This queue will have four threads responsible for making
     * requests to the REST services.
     */
    public synchronized static RequestQueue newRestRequestQueue(Context context) {
        return newRestRequestQueue(context, new HurlStack());
    }

    /**
     * Creates a request queue
     *
     * This queue will have twelve threads responsible for making
     * requests to the SOAP services.
     */
    public synchronized static RequestQueue newSoapRequestQueue(Context context) {
        return newSoapRequestQueue(context, new HurlStack());
    }

    /**
     * Creates a request queue
     *
     * The number of threads in the queue is set explicitly to AUTH_THREAD_POOL_SIZE.
     *
     * @param context a Context to use for creating the cache dir
     */
    public synchronized static RequestQueue newAuthRequestQueue(Context context, BaseHttpStack stack) {
        // The auth queue has no token-refresh interceptor, unlike the REST and SOAP queues.
        return newRequestQueue(context, new MBNetwork(stack), AUTH_THREAD_POOL_SIZE);
    }

    /**
     * Creates a {@link com.android.volley.RequestQueue} whose network refreshes the access token
     * when a request fails authentication.
     *
     * The number of threads in the queue is set explicitly to REST_THREAD_POOL_SIZE.
     */
    public synchronized static RequestQueue newRestRequestQueue(Context context, BaseHttpStack stack) {
        InterceptorNetwork network = new InterceptorNetwork(new MBONetwork(stack));
        // An AuthFailureError on this queue triggers one blocking token refresh and one retry.
        network.addInterceptor(restTokenRefreshInterceptor(context));

        return newRequestQueue(context, network, REST_THREAD_POOL_SIZE);
    }

    /**
     * Creates a {@link com.android.volley.RequestQueue} whose network refreshes the access token
     * when a response reports invalid credentials.
     *
     * The number of threads in the queue is set explicitly to SOAP_THREAD_POOL_SIZE.
     */
    public synchronized static RequestQueue newSoapRequestQueue(Context context, BaseHttpStack stack) {
        InterceptorNetwork network = new InterceptorNetwork(new MBONetwork(stack));
        network.addInterceptor(soapTokenRefreshInterceptor(context));

        return newRequestQueue(context, network, SOAP_THREAD_POOL_SIZE);
    }

    public static void clearCache() {
        // The queues must already be in RequestQueueProvider. The three caches are separate
        // DiskCache objects over the same directory.
        RequestQueueProvider.getAuthRequestQueue().getCache().clear();
        RequestQueueProvider.getRestRequestQueue().getCache().clear();
        RequestQueueProvider.getSoapRequestQueue().getCache().clear();
    }

    public static RequestQueue newRequestQueue(Context context, Network
            network, int threadPoolSize) {
        // Every queue made here uses this same directory, whatever its thread count.
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
                network, threadPoolSize);
        // The queue is started before it is returned, so callers must not expect to call start()
        // themselves.
        queue.start();

        return queue;
    }

    /**
     * The refresh runs on the network dispatcher thread that hit the failure, so that thread
     * blocks until the refresh returns.
     */
    private static FakeInterceptor restTokenRefreshInterceptor(final Context context) {
        return chain -> {
            try {
                return chain.proceed();
            } catch (AuthFailureError err) {
                // synchronously refresh access token, and then call proceed() again
                AuthRepository.getInstance(context).syncRefreshAccessToken(true, false);
                // The second attempt is not guarded. A second AuthFailureError propagates as
                // usual.
                return chain.proceed();
            }
        };
    }

    private static FakeInterceptor soapTokenRefreshInterceptor(final Context context) {
        return chain -> {
            // The whole body is decoded with the platform default charset just to search for the
            // marker text.
            NetworkResponse networkResponse = chain.proceed();
            // SOAP answers invalid credentials with a 200, so the body is checked for the error
            if (networkResponse.statusCode == 200 && networkResponse.data != null
                    && new String(networkResponse.data).contains("InvalidCredentials")) {
                // synchronously refresh access token, and then call proceed() again
                AuthRepository.getInstance(context).syncRefreshAccessToken(true, false);
                // There is only one retry. Its response is returned even if it still reports
                // invalid credentials.
                return chain.proceed();
            } else {
                return networkResponse;
            }
        };
    }
}
