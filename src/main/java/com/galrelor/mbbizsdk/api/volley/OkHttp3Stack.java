/*
 * Carries out Volley requests with OkHttp. executeRequest copies the URL and headers into an
 * OkHttp request, lets setConnectionParametersForRequest set the method and body, and runs the
 * call synchronously through the New Relic OkHttp3Instrumentation wrappers. It then turns the
 * reply into a Volley HttpResponse, with mapHeaders copying the response headers in order. When
 * the constructor's flag is set, rewriteCacheHeader can replace the server's caching headers with
 * a one-day lifetime. The OkHttpClient comes from OkHttpClientFactoryKt and is reused for every
 * call made through one instance.
 */
package com.galrelor.mbbizsdk.api.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.galrelor.mbbizsdk.api.okhttp.OkHttpClientFactoryKt;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A {@link BaseHttpStack} implementation backed by an {@link OkHttpClient}.
 */
@Instrumented
public class OkHttp3Stack extends BaseHttpStack {

    /**
     * One day, 86400 seconds, written into the replacement Cache-Control header.
     */
    private static final long CACHING_MAX_AGE_SECONDS = TimeUnit.DAYS.toSeconds(1);

    private boolean shouldRewriteCacheHeader;
    private OkHttpClient client;

    public OkHttp3Stack(boolean shouldRewriteCacheHeader) {
        this.shouldRewriteCacheHeader = shouldRewriteCacheHeader;
        this.client = OkHttpClientFactoryKt.okHttpClient();
    }

    /**
     * A null body is sent as an empty array, so DELETE, POST, PUT and PATCH always get a body
     * object; OkHttp rejects a null body for POST, PUT and PATCH.
     */
    private static RequestBody createRequestBody(Request request) throws AuthFailureError {
        final byte[] body = request.getBody();
        if (body != null) {
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        } else {
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), new byte[0]);
        }
    }

    /**
     * Each name/value pair becomes its own entry, so repeated headers such as two Set-Cookie lines
     * stay separate and in order.
     */
    private List<Header> mapHeaders(Headers responseHeaders) {
        final List<Header> headers = new ArrayList<>();
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            headers.add(new Header(name, value));
        }
        return headers;
    }

    private void rewriteCacheHeader(List<Header> headers) {
        Iterator<Header> iterator = headers.iterator();
        while(iterator.hasNext()) {
            String header = iterator.next().getName();
            if("Cache-Control".equalsIgnoreCase(header) ||
                    "Pragma".equalsIgnoreCase(header) ||
                        "Expires".equalsIgnoreCase(header)) {
                iterator.remove();
            }
        }

        headers.add(new Header("Cache-Control", "max-age=" + CACHING_MAX_AGE_SECONDS));
    }

    private static void setConnectionParametersForRequest(okhttp3.Request.Builder builder,
                                                          Request request) throws AuthFailureError {
        switch (request.getMethod()) {
            // With a null body nothing is set, and the builder's default method, GET, is used.
            case Request.Method.DEPRECATED_GET_OR_POST: {
                // This is the deprecated way that needs to be handled for backwards compatibility.
                // If the request's post body is null, then the assumption is that the request is
                // GET.  Otherwise, it is assumed that the request is a POST.
                final byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                }
                break;
            }
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete(createRequestBody(request));
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent without a body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    @Override
    public HttpResponse executeRequest(Request<?> request,
                                              Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();
        okHttpRequestBuilder.url(request.getUrl());

        // addHeader appends rather than replaces, so a name present in both maps is sent twice,
        // with the request's own headers first.
        Map<String, String> headers = request.getHeaders();
        for (final String name : headers.keySet()) {
            okHttpRequestBuilder.addHeader(name, headers.get(name));
        }
        for (final String name : additionalHeaders.keySet()) {
            okHttpRequestBuilder.addHeader(name, additionalHeaders.get(name));
        }

        setConnectionParametersForRequest(okHttpRequestBuilder, request);

        okhttp3.Request okHttpRequest = OkHttp3Instrumentation.build(okHttpRequestBuilder);
        // The instanceof test holds for any non-null client, so calls go through the
        // instrumentation wrapper.
        Call okHttpCall = client instanceof OkHttpClient ? OkHttp3Instrumentation.newCall(client, okHttpRequest) : client.newCall(okHttpRequest);
        Response okHttpResponse = okHttpCall.execute();

        int responseCode = okHttpResponse.code();
        ResponseBody okHttpResponseBody = okHttpResponse.body();
        InputStream content = okHttpResponseBody == null ? null : okHttpResponseBody.byteStream();
        // OkHttp reports -1 for an unknown length, which passes through the cast unchanged. The
        // stream itself is handed on unread.
        int contentLength = okHttpResponseBody == null ? 0 : (int) okHttpResponseBody.contentLength();

        List<Header> responseHeaders = mapHeaders(okHttpResponse.headers());
        // Rewriting needs all four conditions: the flag set, a cacheable request, a no-cache
        // directive from the server and status 200. For example, a 200 reply with Cache-Control:
        // no-cache to a cacheable request leaves here with max-age=86400 instead.
        if (shouldRewriteCacheHeader && request.shouldCache() && okHttpResponse.cacheControl().noCache() && okHttpResponse.code() == 200) {
            rewriteCacheHeader(responseHeaders);
        }
        return new HttpResponse(responseCode, responseHeaders,
                contentLength, content);
    }
}
