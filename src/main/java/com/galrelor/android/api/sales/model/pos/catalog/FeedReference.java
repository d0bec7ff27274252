/*
 * Holds a request identifier and an ExpiresIn count as a plain mutable pair with no checks;
 * ExpiresIn stays 0 until it is set.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

public class FeedReference {
    private long ExpiresIn;
    private String RequestId;

    public long getExpiresIn() {
        return ExpiresIn;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setExpiresIn(long expiresIn) {
        ExpiresIn = expiresIn;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }
}
