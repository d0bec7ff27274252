package com.galrelor.android.util.api.error;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A response whose body was empty (or "{}") where the request needs an object.
 */
public class EmptyResponseError extends VolleyError {

    public EmptyResponseError(NetworkResponse response) {
        super(response);
    }
}
