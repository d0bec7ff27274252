/*
 * Abstract base that only reorders its constructor arguments into the url-first order
 * SoapRequest's constructor expects.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;

public abstract class SiteRequest<T> extends SoapRequest<T> {
    public SiteRequest(Response.Listener listener, Response.ErrorListener errorListener, String url) {
        super(url, errorListener, listener);
    }
}
