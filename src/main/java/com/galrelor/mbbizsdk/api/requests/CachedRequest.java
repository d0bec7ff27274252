/*
 * Sends a caller-supplied request body and headers through Volley and, on status 200, reports the
 * id given to the constructor to the listener instead of any parsed server data. The constructor
 * captures the id, body, headers, content kind and listener. Volley then calls getHeaders,
 * getBodyContentType and getBody to send the request, parseNetworkResponse to turn the status into
 * a result, and deliverResponse to hand that Long to the listener. A successful reply also posts a
 * toast event on the SDK bus naming the SOAP action.
 */
package com.galrelor.mbbizsdk.api.requests;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.galrelor.mbbizsdk.api.volley.ExpressDefaultRetryPolicy;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKEventFactory;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;

public class CachedRequest extends Request {

    private final Context mContext;
    private long mID;
    private String mRequestBody;
    private Map<String, String> mRequestHeaders;
    private Response.Listener mResponseListener;
    private boolean mJson;

    private static final String PROTOCOL_CHARSET = "utf-8";


    private static final String PROTOCOL_JSON_CONTENT_TYPE =
            String.format(Locale.US, "application/json; charset=%s", PROTOCOL_CHARSET);
    private static final String PROTOCOL_XML_CONTENT_TYPE =
            String.format(Locale.US, "text/xml; charset=%s", PROTOCOL_CHARSET);


    /**
     * Volley calls this raw-typed override; casting to Long makes the call below resolve to the
     * more specific Long overload rather than recursing into this one.
     */
    @Override
    protected void deliverResponse(Object object) {
        Long response = (Long) object;
        deliverResponse(response);
    }

    protected void deliverResponse(Long response) {

        // deliver the data to the listener
        mResponseListener.onResponse(response);

    }

    /**
     * Every instance gets an ExpressDefaultRetryPolicy here, so retry behaviour is fixed per
     * request and not taken from the queue.
     */
    public CachedRequest(Context context, long id, boolean isJson, int method, String url, String requestBody, Map<String, String> requestheaders,
                         Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.setRetryPolicy(new ExpressDefaultRetryPolicy());
        mContext = context;
        mID = id;

        mJson = isJson;
        mResponseListener = responseListener;
        mRequestBody = requestBody;
        mRequestHeaders = requestheaders;

    }

    /**
     * Encodes the stored body as UTF-8 bytes; if the encoding is rejected, the failure is logged
     * and null is returned.
     */
    @Override
    public byte[] getBody() {
        try {
            return mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

    /**
     * Both content types declare UTF-8, which matches the charset getBody encodes with.
     */
    @Override
    public String getBodyContentType() {

        if (mJson) {
            return PROTOCOL_JSON_CONTENT_TYPE;
        }

        return PROTOCOL_XML_CONTENT_TYPE;
    }

    /**
     * Returns the constructor's map as is, so parseNetworkResponse depends on that map holding a
     * SOAPAction entry.
     */
    @Override
    public Map<String, String> getHeaders() {
        return mRequestHeaders;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {


        if (response.statusCode == 200) {

            // keeps only the part of the SOAPAction after the last "/", e.g. ".../SSO_Login" becomes "SSO_Login"
            String soapAction = getHeaders().get("SOAPAction");
            int endIndex = soapAction.lastIndexOf("/");

            String action = soapAction.substring(endIndex + 1);
            // Pop a short toast to let the user know something happened
            SDKBusProvider.getInstance().post(SDKEventFactory.getToastEventFactory().buildToastEvent(StringResourceProvider.getStringResource().cached_request_complete(action)));

            // The result is the request id (boxed to Long), paired with this request's cache entry
            // rather than headers parsed from the response.
            return Response.success(mID, getCacheEntry());
        } else
            return Response.error(new VolleyError("Cached Request not complete", new Exception()));
    }

}
