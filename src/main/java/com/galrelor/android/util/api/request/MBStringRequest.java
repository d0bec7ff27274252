/*
 * Volley request that sends an optional UTF-8 string body labelled text/html and delivers the
 * response body as a String to its subscribed listeners. A reply whose Content-Type header is
 * present but lacks text/html becomes an error. Accepted text has its line breaks stripped before
 * delivery, and a charset that cannot be decoded becomes a ParseError.
 */
package com.galrelor.android.util.api.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.util.log.MBLog;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MBStringRequest extends MBRequest implements Response.ErrorListener {
    public static final String APPLICATION_CONTENT_TYPE = "text/html";

    private static final int TIMEOUT_MS = 30000;
    private static final String TAG = "MBDataService";

    private final String body;

    /**
     * @param method  HTTP method of the request
     * @param url   URL of the request to make
     * @param headers Map of request headers
     */
    public MBStringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(method, url, headers, null, listener, errorListener);
    }

    public MBStringRequest(int method, String url, Map<String, String> headers, String bodyParams, final Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Passes null to the superclass so no listener is subscribed there; both listeners are
        // subscribed below, where null ones are ignored.
        super(method, url, null);
        this.body = bodyParams;
        setHeaders(headers);

        subscribe(listener);
        subscribe(errorListener);

        // Each attempt gets 30 seconds and a failed attempt is not retried.
        setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT_MS, // initial timeout for the policy
                0,          // max retries
                1f));        // timeout multipler
    }

    @Override
    public int compareTo(Object another) {
        // Treats this request as equal to any other when the queue compares requests.
        return 0;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {

        byte[] bodyData = null;
        if (body != null) {
            try {
                bodyData = body.getBytes("UTF-8");

            } catch (UnsupportedEncodingException uee) {
                MBLog.e(GsonRequest.class.getName(), "getBody", uee);
            }
        }
        if (bodyData == null) {
            // With no body, or if encoding failed, falls back to the superclass body.
            bodyData = super.getBody();
        }
        return bodyData;
    }

    @Override
    public String getBodyContentType() {
        return APPLICATION_CONTENT_TYPE;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {

        isDone = true;

        try {
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // A missing Content-Type header is accepted, but a present one must contain text/html,
            // so "text/html; charset=utf-8" passes while "application/json" is turned into an
            // error.
            if (response.headers.containsKey(GsonRequest.CONTENT_TYPE_HEADER_KEY) &&
                    !response.headers.get(GsonRequest.CONTENT_TYPE_HEADER_KEY).contains(APPLICATION_CONTENT_TYPE)) {
                MBLog.e(TAG, "ERR_RESPONSE::" + response.statusCode + "::FROM=" + getUrl() + " :: Invalid content type from server");
                return Response.error(parseNetworkError(new VolleyError(response)));
            }

            String content = !TextUtils.isEmpty(text) ? text.replace("\n", "").replace("\r", "") : text;
            MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl() + " ::CONTENT=" + content);

            // Listeners receive the line-break-stripped text, not the raw body: "a\r\nb" arrives
            // as "ab".
            return Response.success(content, HttpHeaderParser.parseCacheHeaders(response));
        } catch (final UnsupportedEncodingException e) {
            if (response.data != null && response.data.length > 0) {
                MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl() + " ::CONTENT=" + new String(response.data) + "::ERROR=" +e.getMessage());
            } else {
                MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl() + " ::CONTENT=null::ERROR=" + e.getMessage());
            }
            // This failure does not pass through parseNetworkError, but isDone was already set at
            // the top of the method.
            return Response.error(new ParseError(e));
        }
    }
}
