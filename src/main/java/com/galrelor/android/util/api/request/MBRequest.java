/*
 * Base Volley request that fans each result out to any number of subscribed success and error
 * listeners, instead of the single listener Volley keeps. Each listener list is guarded by its own
 * lock and copied before delivery. Removing the last listener of both kinds cancels the request.
 * Cancelling also cancels every still-reachable request linked through addConnectedRequest. It
 * holds a mutable header map, logs the request when it is queued, logs error bodies, and exposes
 * isDone, which parse steps set once a response or error has been handled.
 */
package com.galrelor.android.util.api.request;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.util.log.MBLog;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class MBRequest<T> extends Request<T> {
    private static final String TAG = "MBDataService";
    /**
     * Weak references, so a linked request that is otherwise dropped can be collected; cancel()
     * skips entries whose target is gone.
     */
    private final Set<WeakReference<Request>> connectedRequests = new HashSet<WeakReference<Request>>();
    private final List<Response.Listener> listeners = new ArrayList<Response.Listener>();
    private final List<Response.ErrorListener> errorListeners = new ArrayList<Response.ErrorListener>();
    private Map<String, String> headers;

    public MBRequest(String url, Response.ErrorListener listener) {
        super(url, listener);
        // The same listener is also handed to Volley above, but deliverError routes errors through
        // this list, so it is called once per error; subscribe ignores a null listener.
        subscribe(listener);
    }

    public void subscribe(Response.Listener listener) {
        if (listener == null)
            return;

        synchronized (listeners) {
            this.listeners.add(listener);
        }
    }

    public void unsubscribe(Response.Listener listener) {
        if (listener == null)
            return;

        synchronized (listeners) {
            listeners.remove(listener);
            // Cancels only when both lists are empty, so a request kept alive by an error listener
            // alone still runs.
            if (listeners.isEmpty() && errorListeners.isEmpty()) {
                cancel();
            }
        }
    }

    public void subscribe(Response.ErrorListener listener) {
        if (listener == null)
            return;

        synchronized (errorListeners) {
            this.errorListeners.add(listener);
        }
    }

    public void unsubscribe(Response.ErrorListener listener) {
        if (listener == null)
            return;

        synchronized (errorListeners) {
            errorListeners.remove(listener);
            if (errorListeners.isEmpty() && listeners.isEmpty()) {
                cancel();
            }
        }
    }

    /**
     * Set to true by parseNetworkError here and by the subclasses' parseNetworkResponse; nothing
     * shown sets it back to false.
     */
    protected boolean isDone;

    public MBRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
        subscribe(listener);
    }

    public void addConnectedRequest(Request request) {
        // A cancelled request has already walked and cleared its set, so the newcomer is cancelled
        // at once rather than stored where it would never be reached.
        if (isCanceled())
            request.cancel();
        else
            connectedRequests.add(new WeakReference<Request>(request));
    }

    @Override
    public void cancel() {
        MBLog.d(TAG, "CANCELLED REQUEST=" + getUrl() + "::HEADERS=" + (headers != null ? headers.toString() : ""));
        super.cancel();
        for (WeakReference<Request> ref : connectedRequests) {
            Request request = ref.get();
            if (request != null)
                request.cancel();
        }

        // Cleared so a second cancel() does not cancel the same linked requests again and no
        // references are kept.
        connectedRequests.clear();
    }

    @Override
    public void deliverError(VolleyError error) {
        // Replaces Volley's single-listener delivery so every subscribed error listener hears the
        // error.
        onErrorResponse(error);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void deliverResponse(T response) {
        List<Response.Listener> listeners;
        synchronized (this.listeners) {
            // The snapshot is taken under the lock and iterated outside it, so a listener may
            // subscribe or unsubscribe from inside its callback without breaking the loop, and
            // slow callbacks do not hold the lock.
            listeners = new ArrayList<Response.Listener>(this.listeners);
        }

        for (Response.Listener listener : listeners) {
            listener.onResponse(response);
        }
    }

    /**
     * @deprecated use {@link #getErrorListeners()} instead.
     */
    @Override
    @Deprecated
    public Response.ErrorListener getErrorListener() {
        // Returns only the first subscribed error listener.
        return errorListeners != null && !errorListeners.isEmpty() ? errorListeners.get(0) : null;
    }

    /**
     * Returns a copy, so changes to it do not affect who is notified.
     */
    public List<Response.ErrorListener> getErrorListeners() {
        synchronized (errorListeners) {
            return new ArrayList<Response.ErrorListener>(errorListeners);
        }
    }

    /**
     * Returns the stored map itself, created empty when no headers were set.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Created lazily so callers such as getBodyContentType can query it without a null check;
        // edits to the returned map change the headers this request sends.
        if (headers == null) {
            headers = new ArrayMap<String, String>();
        }
        return headers;
    }

    public boolean isDone() {
        return isDone;
    }

    public void onErrorResponse(VolleyError error) {
        List<Response.ErrorListener> errorListeners;
        synchronized (this.errorListeners) {
            errorListeners = new ArrayList<Response.ErrorListener>(this.errorListeners);
        }
        for (Response.ErrorListener listener : errorListeners) {
            if (listener != null) {
                listener.onErrorResponse(error);
            }
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        isDone = true;
        String message;
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null) {
            try {
                message = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
                MBLog.d(TAG, "ERR_RESPONSE::STATUS=" + networkResponse.statusCode + "::FROM=" + getUrl() + " ::CONTENT=" + message + "::ERROR=" +error.getMessage());
            } catch (final UnsupportedEncodingException e) {
                if (networkResponse.data != null && networkResponse.data.length > 0) {
                    MBLog.d(TAG, "ERR_RESPONSE::STATUS=" + networkResponse.statusCode + "::FROM=" + getUrl() + " ::CONTENT=" + new String(networkResponse.data) + "::ERROR=" +e.getMessage());
                } else {
                    // With no body to show, the log falls back to the decoding exception's cause
                    // and message.
                    message = e.getCause() != null ? e.getCause().toString() + ":" + e.getMessage() : e.getMessage();
                    MBLog.d(TAG, "ERR_RESPONSE::STATUS=" + networkResponse.statusCode + "::FROM=" + getUrl() + " ::CONTENT=null::ERROR=" + message);
                }
            }
        } else {
            MBLog.d(TAG, "ERR_RESPONSE:: null response for " + getUrl() + "::ERROR=" + error.toString() + "::" + error.getMessage());
        }
        // Everything above only logs; the error itself is handed on unchanged through the
        // superclass.
        return super.parseNetworkError(error);
    }

    public void setHeaders(Map<String, String> headers) {
        // Stores the caller's map itself, not a copy, so later updateHeader calls write into it;
        // null is allowed and becomes an empty map on first access.
        this.headers = headers;
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        MBLog.d(TAG, "REQUEST=" + getMethod() + "::" + getUrl() + "::HEADERS=" + (headers != null ? headers.toString() : ""));
        try {
            // Runs when Volley adds the request to a queue. A null body from getBody makes this
            // constructor throw, and that, like any other failure here, is swallowed so logging
            // never stops the request from being queued.
            String body = new String(getBody());
            if (!TextUtils.isEmpty(body)) {
                MBLog.d(TAG, "BODY=" + body.replace("\n", "").replace("\r", ""));
            }
        } catch (Exception ignored) {
        }
        return super.setRequestQueue(requestQueue);
    }

    public void updateHeader(String name, String value) {
        if (headers == null) {
            headers = new ArrayMap<String, String>();
        }
        headers.put(name, value);
    }
}
