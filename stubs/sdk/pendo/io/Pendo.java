/*
 * Stand-in for the Pendo analytics SDK (sdk.pendo.io.Pendo), which Maven Central does not serve:
 * the members the app and the SDK call. It keeps the session and the tracked events in memory and
 * sends nothing anywhere.
 */
package sdk.pendo.io;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Pendo {
    private static String appKey;
    private static String visitorId;
    private static String accountId;
    private static final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    private Pendo() {
    }

    public static void setup(Application application, String key, Object options, Object callback) {
        appKey = key;
    }

    public static void startSession(String visitor, String account, Map<?, ?> visitorData, Map<?, ?> accountData) {
        visitorId = visitor;
        accountId = account;
    }

    public static void track(String event, Map<?, ?> properties) {
        trackedEvents.add(event);
    }
}
