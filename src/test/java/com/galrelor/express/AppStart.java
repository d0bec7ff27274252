package com.galrelor.express;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app's screens under Robolectric the way the system would: an activity is created,
 * started and resumed, the main looper runs its posted work, and the next activity it starts is
 * taken from the recorded intents. The backend stand-in runs in this process.
 */
final class AppStart {
    /** Starts backend.BackendServer (stubs/backend) on its port, 18080; the caller stops it. */
    static BackendServer startBackend() {
        return BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Runs the main looper until an activity is started (work on background threads posts back to
     * it), or returns null after timeoutMillis.
     */
    static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }
}
