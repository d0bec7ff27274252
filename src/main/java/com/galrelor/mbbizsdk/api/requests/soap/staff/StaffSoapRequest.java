package com.galrelor.mbbizsdk.api.requests.soap.staff;

import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;

/**
 * A lightweight base class of the SoapRequest to reduce repetition of SoapRequest declarative boilerplate for
 * staff requests
 */
abstract class StaffSoapRequest<T> extends SoapRequest<T> {
    /**
     * Passes url first, as SoapRequest expects. Every subclass has caching disabled, and each must
     * set requestXml itself.
     */
    StaffSoapRequest(Response.Listener listener, Response.ErrorListener errorListener, String url) {

        super(url, errorListener, listener);
        this.setShouldCache(false);
    }
}
