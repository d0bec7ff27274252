/*
 * Stand-in for the screen-share SDK's missing ApiTimeout: the timeouts (ms) of the server calls; UNDEFINED leaves
 * the default.
 */
package net.selrofen.android.api;

public class ApiTimeout {
    public static final long UNDEFINED = -1;

    private static final ApiTimeout instance = new ApiTimeout();

    private long visitorSettingsTimeout = UNDEFINED;
    private long startSessionTimeout = UNDEFINED;
    private long connectPresenceTimeout = UNDEFINED;

    public static ApiTimeout getInstance() {
        return instance;
    }

    public void setVisitorSettingsTimeout(long timeout) {
        visitorSettingsTimeout = timeout;
    }

    public void setStartSessionTimeout(long timeout) {
        startSessionTimeout = timeout;
    }

    public void setConnectPresenceTimeout(long timeout) {
        connectPresenceTimeout = timeout;
    }
}
