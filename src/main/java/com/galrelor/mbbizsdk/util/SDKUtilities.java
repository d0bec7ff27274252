/*
 * Defines two Volley callback contracts that add a success method to the error listener: one gets
 * only the result, the other gets the result plus an optional tag.
 */
package com.galrelor.mbbizsdk.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.jetbrains.annotations.Nullable;

public class SDKUtilities {

    @Deprecated
    public interface CompletionListener<T> extends Response.ErrorListener {
         void onData(T data);

        @Override
        void onErrorResponse(VolleyError error);
    }

    public interface TaggedCompletionListener<T> extends Response.ErrorListener {
        @Override
        void onErrorResponse(VolleyError error);

        void onTaggedData(T data, @Nullable Object tag);
    }
}
