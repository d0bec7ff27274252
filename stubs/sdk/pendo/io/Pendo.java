// Stand-in for the Pendo Android SDK's entry point (not served by any registry): the members the app
// calls. Nothing leaves this machine: the session and the tracked events go to the Android log.
package sdk.pendo.io;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class Pendo {
    private static final String TAG = "Pendo";

    private static String appKey;
    private static String visitorId;
    private static String accountId;

    private Pendo() {
    }

    /** options and callbacks are Pendo's PendoOptions and phase callbacks; the app passes none. */
    public static synchronized void setup(Context context, String key, Object options, Object callbacks) {
        appKey = key;
    }

    public static synchronized void startSession(String visitor, String account, Map<String, ?> visitorData,
                                                 Map<String, ?> accountData) {
        visitorId = visitor;
        accountId = account;
        Log.d(TAG, "session: visitor " + visitor + ", account " + account + ", " + visitorData + ", " + accountData);
    }

    /** Events tracked before setup are dropped, as the SDK does. */
    public static synchronized void track(String event, Map<String, ?> properties) {
        if (appKey != null) {
            Log.d(TAG, "track: " + event + " " + properties + " (visitor " + visitorId + ", account " + accountId + ")");
        }
    }
}
