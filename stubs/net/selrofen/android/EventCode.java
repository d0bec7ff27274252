/*
 * Stand-in for the screen-share SDK's missing EventCode (its native core's event codes): the codes the
 * tree's net.selrofen classes and the app test for, and those the stand-in core raises for warnings and errors.
 */
package net.selrofen.android;

public enum EventCode {
    EventNone,
    EventVisitorInitialized,
    EventConnectedToSession,
    EventSessionEnded,
    EventGuestCountChange,
    EventChildSessionStarted,
    EventChildSessionEnded,
    EventMessageReceived,
    EventVisitorVideoRequested,
    EventPresenceConnected,
    EventPresenceConnectFail,
    EventPresenceDisconnected,
    EventPresenceShowTerms,
    EventPresenceStartSession,
    EventPresenceStartVideo,
    /** A call's parameters were refused (no group id, no key). */
    EventInvalidParameter,
    /** A call came in a state that doesn't allow it (not initialised, a session already running). */
    EventInvalidState
}
