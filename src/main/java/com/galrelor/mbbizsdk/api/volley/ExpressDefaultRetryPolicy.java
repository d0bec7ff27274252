package com.galrelor.mbbizsdk.api.volley;

import com.android.volley.DefaultRetryPolicy;

/**
 * By default, a request gets one 30-second attempt and no retries. A multiplier of 1 would keep
 * the timeout unchanged if retries were set.
 */
public class ExpressDefaultRetryPolicy extends DefaultRetryPolicy {

    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES = 0;

    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    public ExpressDefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    }

    public ExpressDefaultRetryPolicy(int timeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(timeoutMs, maxNumRetries, backoffMultiplier);
    }
}
