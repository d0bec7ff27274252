/*
 * Wraps any exception as a Volley error, reusing its message and cause.
 */
package com.galrelor.mbbizsdk.arch;

import com.android.volley.VolleyError;

public class MboCertificateError extends VolleyError {
    public MboCertificateError(Exception exception) {
        super(exception.getMessage(), exception);
    }
}
