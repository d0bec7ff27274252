/*
 * Runs a Runnable on an Android Handler with growing delays between attempts. post only stores the
 * runnable and timing values, so it must come before start or retry. start schedules the first run
 * after the initial delay. Each retry schedules another run and then multiplies the delay, capping
 * it at the maximum.
 */
package com.galrelor.android.util.api;

import android.os.Handler;

import com.galrelor.android.util.log.MBLog;

public class BackOffPolicy {
    private static final String TAG = "MBDBackoff";

    private Runnable runnable;

    private long initialDelay;
    private long delay;
    private float multiplier;
    private long maxDelay;

    public static final long DEFAULT_INITIAL_DELAY_MS = 500;
    public static final long DEFAULT_DELAY_MS = 500;
    public static final float DEFAULT_BACKOFF_MULTIPLIER = 2.0f;
    public static final long DEFAULT_MAX_DELAY = 6000;

    public void post(Runnable runnable) {
        post(runnable, DEFAULT_INITIAL_DELAY_MS, DEFAULT_DELAY_MS, DEFAULT_BACKOFF_MULTIPLIER);
    }

    public void post(Runnable runnable, long initialDelay, long delay, float multiplier) {
        post(runnable, initialDelay, delay, multiplier, DEFAULT_MAX_DELAY);
    }

    public void post(Runnable runnable, long initialDelay, long delay, float multiplier, long maxDelay) {
        this.runnable = runnable;
        this.initialDelay = initialDelay;
        this.delay = delay;
        this.multiplier = multiplier;
        this.maxDelay = maxDelay;
    }

    public void retry() {
        MBLog.d(TAG, "Waiting " + this.delay + "ms");
        new Handler().postDelayed(runnable, this.delay);
        // The delay grows only after the current run is posted. With the defaults, successive
        // retries wait 500, 1000, 2000, 4000 and then 6000 ms, because 8000 is clamped to the 6000
        // cap.
        this.delay = (long) (delay * multiplier);
        if (this.delay > maxDelay) {
            this.delay = maxDelay;
        }
    }

    public BackOffPolicy start() {
        MBLog.d(TAG, "Initial delay " + this.initialDelay + "ms");
        new Handler().postDelayed(runnable, this.initialDelay);
        return this;
    }
}
