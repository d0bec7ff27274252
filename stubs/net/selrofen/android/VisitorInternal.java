/*
 * Stand-in for the screen-share SDK's missing native visitor core (SWIG class VisitorInternal). The real core talks
 * to the screen-share server; with none here it keeps the visitor and its session itself: Init checks the account
 * and raises EventVisitorInitialized; StartSession issues the session key (a random numeric one for
 * "GLANCE_KEYTYPE_RANDOM", else the key given, else the visitor id) and raises EventConnectedToSession with it;
 * EndSession raises EventSessionEnded. Calls out of turn raise warnings or errors. Events go to the listener id set
 * by SetOnEventListenerId, through EventHandler. Frames, messages and user state go no further than this class.
 */
package net.selrofen.android;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class VisitorInternal {
    static final String RANDOM_KEY = "GLANCE_KEYTYPE_RANDOM";

    private static int listenerId = -1;
    private static VisitorInitParams params;
    private static SessionInfo session;
    private static long lastCallId;
    private static boolean paused;
    private static int displayWidth;
    private static int displayHeight;
    private static int framesSent;
    private static final Map<String, String> userState = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void SetOnEventListenerId(int id) {
        listenerId = id;
    }

    static int listenerId() {
        return listenerId;
    }

    public static synchronized void Init(VisitorInitParams initParams) {
        if (initParams.getGroupId() <= 0) {
            EventHandler.raise(listenerId, EventCode.EventInvalidParameter, EventType.EventError,
                    "Init: the group id must be a positive number");
            return;
        }
        params = initParams;
        EventHandler.raise(listenerId, EventCode.EventVisitorInitialized, EventType.EventInfo, "Visitor initialized",
                "groupid", String.valueOf(initParams.getGroupId()), "visitorid", initParams.getVisitorId());
    }

    public static void StartSession() {
        start(null, VideoMode.VideoOff, false);
    }

    public static void StartSession(GlanceString key) {
        start(key.toStr(), VideoMode.VideoOff, false);
    }

    public static void StartSession(StartParamsInternal startParams) {
        start(startParams.key, startParams.video, startParams.presenceStart);
    }

    private static synchronized void start(String key, VideoMode video, boolean presenceStart) {
        if (params == null) {
            EventHandler.raise(listenerId, EventCode.EventInvalidState, EventType.EventError,
                    "StartSession: the visitor is not initialized");
            return;
        }
        if (session != null) {
            EventHandler.raise(listenerId, EventCode.EventInvalidState, EventType.EventWarning,
                    "StartSession: session " + session.getKey() + " is already running");
            return;
        }
        if (key == null || key.isEmpty()) {
            key = params.getVisitorId();
        }
        if (RANDOM_KEY.equals(key)) {
            key = String.valueOf(1000 + random.nextInt(9000));
        }
        if (key == null || key.isEmpty()) {
            EventHandler.raise(listenerId, EventCode.EventInvalidParameter, EventType.EventError,
                    "StartSession: no session key and no visitor id");
            return;
        }
        session = new SessionInfo(++lastCallId, key);
        paused = false;
        framesSent = 0;
        EventHandler.raise(listenerId, EventCode.EventConnectedToSession, EventType.EventInfo, "Connected to session",
                "sessionkey", key, "video", video.getValue(), "presencestart", String.valueOf(presenceStart));
    }

    /** Ends the running session; with none running it does nothing. */
    public static synchronized void EndSession() {
        if (session == null) {
            return;
        }
        String key = session.getKey();
        session = null;
        EventHandler.raise(listenerId, EventCode.EventSessionEnded, EventType.EventInfo, "Session ended",
                "sessionkey", key);
    }

    public static synchronized SessionInfo GetSessionInfo() {
        return session != null ? session : new SessionInfo(0, "");
    }

    /** The visitor setting of that name (the server sends none here, so only those set locally). */
    public static GlanceString GetVisitorSetting(GlanceString name) {
        return new GlanceString(new Settings().Get(name.toStr()));
    }

    public static synchronized void Pause(boolean pause) {
        paused = pause;
    }

    public static synchronized void ChangeDisplay(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }

    public static synchronized void SetUserState(GlanceString key, GlanceString state) {
        userState.put(key.toStr(), state.toStr());
    }

    public static synchronized void SendUserMessage(GlanceString key, GlanceString message) {
        if (session == null) {
            EventHandler.raise(listenerId, EventCode.EventInvalidState, EventType.EventWarning,
                    "SendUserMessage: no session is running");
        }
    }

    public static synchronized void AddChildSession(GlanceString type, GlanceString key, GlanceString info) {
        EventHandler.raise(listenerId, EventCode.EventInvalidState, EventType.EventWarning,
                "AddChildSession: " + type.toStr() + " sessions need the screen-share server");
    }

    /** Forgets the visitor; a running session is dropped without an event. */
    public static synchronized void Release() {
        params = null;
        session = null;
        userState.clear();
    }

    /** A captured frame (SDKObjectFactory.renderScreenShot) reaches the session while one runs and isn't paused. */
    static synchronized void frameRendered() {
        if (session != null && !paused) {
            framesSent++;
        }
    }
}
