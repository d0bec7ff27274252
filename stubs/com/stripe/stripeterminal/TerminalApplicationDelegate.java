// Stand-in for Stripe Terminal's TerminalApplicationDelegate (the SDK at the API the app uses is not
// served by any registry): only the member the app calls. It keeps the application that the SDK is
// told about at start-up.
package com.stripe.stripeterminal;

import android.app.Application;

public final class TerminalApplicationDelegate {
    private static Application application;

    private TerminalApplicationDelegate() {
    }

    /**
     * Called from Application.onCreate, before any Terminal use.
     */
    public static void onCreate(Application app) {
        application = app;
    }

    static Application getApplication() {
        return application;
    }
}
