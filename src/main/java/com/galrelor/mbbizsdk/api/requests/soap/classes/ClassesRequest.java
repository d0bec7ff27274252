package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;

/**
 * Abstract base class for Classes Requests. Generics specify the resulting
 * item.
 *
 * @param <T> The desired result for this Request
 */
public abstract class ClassesRequest<T> extends SoapRequest<T> {
    /**
     * The parent takes the domain first and the listeners in reverse order. Caching is off for
     * every class request.
     */
    public ClassesRequest(Response.Listener listener, Response.ErrorListener errorListener, String domain) {
        super(domain, errorListener, listener);
        setShouldCache(false);
    }
}
