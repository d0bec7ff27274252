package com.galrelor.android.util.api.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.error.EmptyResponseError;
import com.galrelor.android.util.log.MBLog;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Parses the response body with SafeGson into T, using clazz when it is set and genericType
 * otherwise. Subscribers are kept in MBRequest, so Volley's own error listener is left null.
 */
public class GsonRequest<T> extends MBRequest<T> implements Response.ErrorListener {
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String APPLICATION_JSON_CONTENT_TYPE = "application/json";
    private static final int TIMEOUT_MS = 30000;
    private static final String DEFAULT_CHARSET_JSON = "UTF-8";
    private static final String TAG = "MBDataService";
    private final String body;
    private Class<T> clazz;
    private Type genericType;
    private boolean responseCanSafelyBeNull;

    /**
     * Make a request and return a parsed object from JSON.
     * <p>
     * Note that this constructor will use an empty body for POST requests if no body
     * is specified.
     *
     * @param url   URL of the request to make
     * @param clazz Relevant class object, for Gson's reflection
     * @param headers Map of request headers
     */
    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, clazz, headers, null, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                       String bodyParams, final Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        // genericType stays null here. clazz is set afterwards and takes precedence during
        // parsing.
        this(method, url, headers, null, bodyParams, listener, errorListener);
        this.clazz = clazz;
    }

    /**
     * Make a request without a body and return a parsed object from JSON.
     *
     * @param url   URL of the request to make
     * @param clazz Relevant type, for Gson's reflection
     */
    public GsonRequest(int method, String url, Map<String, String> headers, Type clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, url, headers, clazz, null, listener, errorListener);
    }

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url       URL of the request to make
     * @param genericType Relevant class object, for Gson's reflection
     * @param headers   Map of request headers
     * @param bodyParams The params to send as a body
     */
    public GsonRequest(int method, String url, Map<String, String> headers, Type genericType,
                       String bodyParams, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {

        super(method, url, null);
        // A POST without a body sends zero bytes rather than falling back to the parent's getBody.
        if (method == Request.Method.POST && bodyParams == null) {
            bodyParams = "";
        }
        this.genericType = genericType;
        this.body = bodyParams;
        setHeaders(headers);
        subscribe(listener);
        subscribe(errorListener);

        // One attempt only: a 30 s timeout and no retries, so the multiplier never applies.
        setRetryPolicy(new DefaultRetryPolicy(
                TIMEOUT_MS, // initial timeout for the policy
                0,          // max retries
                1f));        // timeout multipler
    }

    /**
     * Only a Content-Type that is present and lacks application/json counts. A response with no
     * headers, or without this key, is treated as JSON. The key lookup is case-sensitive.
     */
    private boolean isNotJsonContentType(final NetworkResponse response) {
        return response.headers != null && response.headers.containsKey(CONTENT_TYPE_HEADER_KEY) &&
                !response.headers.get(CONTENT_TYPE_HEADER_KEY).contains(APPLICATION_JSON_CONTENT_TYPE);
    }


    /**
     * A Void target always allows null. A genericType request (clazz null) errors on null unless
     * setResponseCanSafelyBeNull(true) was called.
     */
    private boolean shouldErrorOnNullResponses() {
        return !responseCanSafelyBeNull && (clazz == null || !Void.class.isAssignableFrom(clazz));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] bodyData = null;
        if (body != null) {
            try {
                bodyData = body.getBytes(DEFAULT_CHARSET_JSON);
            } catch (UnsupportedEncodingException uee) {
                MBLog.e(GsonRequest.class.getName(), "getBody", uee);
            }
        }

        // Also reached when UTF-8 encoding fails. The parent's body is then used.
        if (bodyData == null) {
            bodyData = super.getBody();
        }

        return bodyData;
    }

    @Override
    public String getBodyContentType() {

        String contentType = APPLICATION_JSON_CONTENT_TYPE;
        try {
            // A Content-Type in the request headers overrides the JSON default.
            if (getHeaders().containsKey(CONTENT_TYPE_HEADER_KEY)) {
                contentType = getHeaders().get(CONTENT_TYPE_HEADER_KEY);
            }
        } catch (AuthFailureError afe) {
            // Problem getting headers, just go with the default content type
        }
        return contentType;
    }

    @Override
    protected Response<T> parseNetworkResponse(final NetworkResponse response) {

        // Set before parsing, so it stays true even when an error is returned.
        isDone = true;

        // A 204 succeeds with null and no cache entry before any decoding. The null checks below
        // never apply to it.
        if (response != null && response.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {
            MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl());
            return Response.success(null, null);
        }
        try {
            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers, DEFAULT_CHARSET_JSON));

            T object;
            if (clazz != null) {
                object = SafeGson.fromJson(json, clazz);
            } else {
                object = SafeGson.fromJson(json, genericType);
            }

            // "{}" counts as empty even though it parses to a non-null object. A non-JSON
            // Content-Type rejects an empty result regardless of the nullable flag.
            if ((object == null || "{}".equals(json)) &&
                    (isNotJsonContentType(response) || shouldErrorOnNullResponses())) {
                MBLog.e(TAG, "ERR_RESPONSE::" + response.statusCode + "::FROM=" + getUrl()
                        + " :: Invalid null parsing of object from server");
                return Response.error(parseNetworkError(new EmptyResponseError(response)));
            }

            // Line breaks are stripped only for the log line. The parsed object is unaffected.
            String content = !TextUtils.isEmpty(json) ? json.replace("\n", "").replace("\r", "") : json;
            MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl() + " ::CONTENT=" + content);

            return Response.success(object, HttpHeaderParser.parseCacheHeaders(response));
        } catch (final UnsupportedEncodingException e) {
            // Uses the platform default charset, for logging only.
            if (response.data != null && response.data.length > 0) {
                MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl()
                        + " ::CONTENT=" + new String(response.data) + "::ERROR=" + e.getMessage());
            } else {
                MBLog.d(TAG, "RESPONSE::STATUS=" + response.statusCode + "::FROM=" + getUrl()
                        + " ::CONTENT=null::ERROR=" + e.getMessage());
            }
            return Response.error(new ParseError(e));
        }
    }

    /**
     * When set, a null or empty response whose Content-Type is application/json (or missing)
     * is delivered as a success instead of an error.
     *
     * @param responseCanSafelyBeNull whether a null response is acceptable
     */
    public void setResponseCanSafelyBeNull(boolean responseCanSafelyBeNull) {
        this.responseCanSafelyBeNull = responseCanSafelyBeNull;
    }
}
