/*
 * Stand-in for the screen-share SDK's missing native presence core (SWIG class PresenceInternal). Presence is a
 * connection the screen-share server keeps open for agents to invite the visitor; with no server here it never
 * connects: Connect raises EventPresenceConnectFail (a warning), as the real core does when it can't reach it.
 */
package net.selrofen.android;

public class PresenceInternal {
    public static void Connect() {
        EventHandler.raise(VisitorInternal.listenerId(), EventCode.EventPresenceConnectFail, EventType.EventWarning,
                "Presence: the screen-share server can't be reached");
    }

    public static void Disconnect() {
    }

    public static boolean IsConnected() {
        return false;
    }

    public static void SignalAgent(GlanceString event, MapType data) {
    }

    public static void SignalVisibility(boolean visible) {
    }
}
