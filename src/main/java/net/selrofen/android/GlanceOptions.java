package net.selrofen.android;

import android.app.Activity;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

/**
 * Class to initialize the SDK.
 */
@Instrumented
public class GlanceOptions {

    static final float DEFAULT_SCALE = 0.5f;
    public static boolean glanceInitialized;

    /**
     * Call the initialization method for the Glance SDK.  Users must call this method in order to use the SDK.
     * @param activity An activity to initialize the SDK with.
     */
    public static synchronized void init(Activity activity) {
        // Runs at most once per process, and later calls return here. Config is initialized first
        // because the library init step receives it. The flag is set last, so a step that throws
        // leaves init able to run again.
        if (glanceInitialized) {
            return;
        }
        LogInstrumentation.v("GlanceSDK", "SDK initialized. Fingerprint: " + activity.getString(R.string.glance_sdk_fingerprint));
        Config.getInstance().init(activity);
        GlanceManager.getInstance(activity);
        SDKObjectFactory.getInstance().glanceLibraryInit(activity.getApplicationContext(), Config.getInstance());
        glanceInitialized = true;
    }
}
