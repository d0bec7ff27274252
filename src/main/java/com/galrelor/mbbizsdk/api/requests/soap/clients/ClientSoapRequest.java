package com.galrelor.mbbizsdk.api.requests.soap.clients;

import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapRequest;

/**
 * Base for client SOAP requests; forwards the listeners to SoapRequest in its parameter order
 */
abstract class ClientSoapRequest<T> extends SoapRequest<T> {
    /**
     * Takes the listener first and the location last, the reverse of SoapRequest's order.
     */
    ClientSoapRequest(Response.Listener listener, Response.ErrorListener errorListener, String location) {
        super(location, errorListener, listener);
    }
}
