/*
 * Stand-in for the screen-share SDK's missing SessionInfo: what the native core knows of the current session.
 */
package net.selrofen.android;

public class SessionInfo {
    private final long callId;
    private final String key;

    SessionInfo(long callId, String key) {
        this.callId = callId;
        this.key = key;
    }

    /** 0 when no session is running. */
    public long getCallId() {
        return callId;
    }

    public String getKey() {
        return key;
    }
}
