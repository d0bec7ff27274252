package net.selrofen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.selrofen.android.api.ApiTimeout;

/**
 * Use this class to interact with the Visitor code, eg: start a session, or a presence call.
 * <p>
 * <br>
 * To connect a visitor, you need to initialize the Visitor using one of the {@link #init} functions.
 * After {@link EventInternal.EventCodeInternal#EventVisitorInitialized} is called in the {@link VisitorListener},
 * you can use connect the visitor to a agent via {@link #startSession}
 * <p>
 * <br>
 * Once you are in a call, you can continue to update the Visitor's info via {@link #setUserState(String, String)} and {@link #sendUserMessage(String, String)}.
 * In the event that the call disconnects, and the visitor would like to reconnect it would be best to reconnect to the visitor ID that was just disconnected.
 *
 */
@Instrumented
public class Glance {
    /**
     * Tag for every error this facade logs.
     */
    static final String TAG = "GlanceSDK";

    /**
     * May return null. Every caller in this class checks for null and then either returns null or
     * logs an error.
     */
    private static GlanceManager getGlanceManagerInstance() {
        return GlanceManager.getInstance();
    }

    private static GlanceManager getGlanceManagerInstance(VisitorRequestedActionListener listener) {
        return GlanceManager.getInstance(listener);
    }

    private static Visitor getVisitorInstance() {
        return Visitor.getInstance();
    }

    /**
     * Add `VideoMode.EVideoModeVisitor` to the session set it to streaming with audio - allowAudio=true
     */
    public static void addVisitorVideo(VideoMode videoMode) {
        // The one-argument form leaves the audio choice to Visitor.addVideo.
        getVisitorInstance().addVideo(videoMode);
    }

    /**
     * Add `VideoMode.EVideoModeVisitor`
     * if allowAudio=true
     * If visitor does not support audio we stream video only
     */
    public static void addVisitorVideo(VideoMode videoMode, boolean allowAudio) {
        getVisitorInstance().addVideo(videoMode, allowAudio);
    }

    /**
     * Use to add a view to be masked from the session. The purpose is to mask views that contain
     * user private information. Keep in mind that there is a masking overhead for every view
     * that is set to be masked.
     *
     * @param view
     * @param maskColorAndAlpha "#FFFFFFFF"  Mask view with the color passed
     */
    public static void addMaskedView(View view, String maskColorAndAlpha) {
        Visitor.addMaskedView(view, maskColorAndAlpha);
    }

    /**
     * Use to mask (black out) a view from the session, the purpose is to mask views that contain
     * user private information. Keep in mind that there is a masking overhead for every view
     * that is set to be masked
     *
     * @param viewId
     * @param maskColorAndAlpha "#FFFFFFFF" Mask view with the color passed
     */
    public static void addMaskedViewId(int viewId, String maskColorAndAlpha) {
        Visitor.addMaskedViewId(viewId, maskColorAndAlpha);
    }

    /**
     * Use to add an interface that will be notified when visitor events occur.
     *
     * @param objListener an interface that will be notified when visitor events occur.
     */
    public static void addVisitorListener(VisitorListener objListener) {
        Visitor.addListener(objListener);
    }

    /**
     * See if presence TOS displayed to visitor.
     * @return true if this is the first time a presence invitation is displayed
     */
    public static boolean arePresenceTermsDisplayed() {
        return PresenceVisitor.areTermsDisplayed();
    }

    /**
     * Connect to presence invitation
     * Note: visitor will need to leave the presence session on their own.
     */
    public static void connectToPresence() {
        // -1 selects the default API timeout, and a running session is not ended.
        connectToPresence(-1L, false);
    }

    /**
     * Connect to presence invitation
     *
     * @param forceRestart If a session is running, should it be ended.
     */
    public static void connectToPresence(boolean forceRestart) {
        // Uses the default timeout (-1) with the restart choice given.
        connectToPresence(-1L, forceRestart);
    }

    /**
     * Connect to presence invitation
     *
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void connectToPresence(long apiTimeout) {
        // The apiTimeout given is passed on with forceRestart false.
        connectToPresence(apiTimeout, false);
    }

    /**
     * Connect to presence invitation
     *
     * @param apiTimeout   The time in milli-seconds from the REST API call until the timeout callback is raised
     *                     To set no timeout use: 0
     *                     if negative - the default is used
     * @param forceRestart If a session is running, should it be ended.
     */
    public static void connectToPresence(long apiTimeout, boolean forceRestart) {
        // Before the visitor reports it is initialized, the request is dropped with only a log
        // entry. Nothing is raised to listeners here.
        if (Visitor.isIsInitialized()) {
            PresenceVisitor.connect(apiTimeout, forceRestart);
        } else {
            LogInstrumentation.e(TAG, "Cant connect to presence. Did you wait for 'EventCode.EventVisitorInitialized'?");
        }
    }

    /**
     * Diconnect presence session
     */
    public static void disconnectPresence() {
        PresenceVisitor.disconnect();
    }

    /**
     * End the current session known to current session
     */
    public static void endSession() {
        Visitor.endSession();
    }

    /**
     * Returns null when GlanceManager is not available.
     */
    public static String getApplicationName() {
        String result = null;
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            result = manager.getApplicationName();
        }
        return result;
    }

    /**
     * Returns null when GlanceManager is not available.
     */
    public static Point getCapturedScreenSize() {
        Point result = null;
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            result = manager.getCaptureScreenSize();
        }
        return result;
    }

    /**
     * @return Last known activity to be sent onResume
     */
    public static WeakReference<Activity> getForegroundActivity() {
        // Null when there is no GlanceManager. Callers must check both this reference and the
        // Activity inside it, since the latter may already be collected.
        WeakReference<Activity> glanceActivity = null;
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            glanceActivity = manager.getForegroundActivity();
        }
        return glanceActivity;
    }

    /**
     * Get the current session UI
     *
     * @return the session UI, or null if the GlanceManager is not available
     */
    public static SessionUI getSessionUIInstance() {
        // Returns null when GlanceManager is not available instead of creating one.
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            return manager.getSessionUIInstance();
        }
        return null;
    }

    /**
     * Get the session UI for the given start params
     *
     * @param startParams start params
     * @return the session UI, or null if the GlanceManager is not available
     */
    public static SessionUI getSessionUIInstance(StartParams startParams) {
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            return manager.getSessionUIInstance(startParams);
        }
        return null;
    }

    /**
     * Get the start params for a presence session
     *
     * @return the presence session start params
     */
    static StartParams getPresenceStartParams() {
        return PresenceVisitor.getStartParams();
    }

    /**
     * Get the presence video mode
     *
     * @return presence video mode
     */
    public static VideoMode getPresenceVideoMode() {
        return PresenceVisitor.getVideoMode();
    }

    /**
     * Get the visitor's call id
     *
     * @return get call id
     */
    public static long getVisitorCallId() {
        return Visitor.getCallId();
    }

    /**
     * Get the visitor's id
     *
     * @return the visitor's id
     */
    public static String getVisitorId() {
        return getVisitorInstance().getVisitorId();
    }

    /**
     * Get an event dialog listener
     *
     * @return get dialog listener
     */
    public static SessionDialogListener getVisitorSessionDialogListener() {
        // The Visitor instance itself serves as the dialog listener.
        return getVisitorInstance();
    }

    /**
     * Get the visitor's start params
     *
     * @return the start params for the session
     */
    public static StartParams getVisitorStartParams() {
        return getVisitorInstance().getStartParams();
    }

    /**
     * Hide the Agent viewer, user will need to show this at some point.
     */
    public static void hideAgentViewer() {
        Visitor.hideAgentViewer();
    }

    /**
     * Check whether the agent video is enabled.
     *
     * @return True if supported and enabled.
     */
    public static boolean isAgentVideoEnabled() {
        return Visitor.isAgentVideoEnabled();
    }

    /**
     * Ask if a session is active
     *
     * @return whether a Agent Visitor session is known to exist
     */
    public static boolean isInSession() {
        return Visitor.isInSession();
    }

    /**
     * Are we in a paused state
     *
     * @return Whether a active session is currently in paused state.
     */
    public static boolean isPaused() {
        return Visitor.isPaused();
    }

    /**
     * Check if presence is connected
     *
     * @return true if in presence call
     */
    public static boolean isPresenceConnected() {
        return PresenceVisitor.isConnected();
    }

    /**
     * Check is video is available to start a call
     *
     * @return true if a Agent Visitor session is known to exist
     */
    public static boolean isVideoAvailable() {
        return Visitor.isVideoAvailable();
    }

    /**
     * Initialize Glance SDK
     *
     * @param context     Android context
     * @param accountId   Account id
     * @param visitorId   Visitor id
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String visitorId, @Nullable VisitorListener listener) {
        // ApiTimeout.UNDEFINED is passed down unchanged, so the lower layers pick the timeout.
        init(context, accountId, visitorId, ApiTimeout.UNDEFINED, listener);
    }

    /**
     * Initialize Glance SDK
     *
     * @param context        Android context
     * @param accountId      Account id
     * @param visitorId      Visitor id
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String visitorId, long apiTimeout, @Nullable VisitorListener listener) {
        // Empty token, name, email and phone are skipped by the isEmpty checks in the full
        // overload. Only the account id and a non-empty visitor id reach the init params.
        init(context, accountId, "", "", "", "", visitorId, apiTimeout, listener);
    }

    /**
     * Initialize Glance SDK for custom server
     *
     * @param context     Android context
     * @param accountId   Account id
     * @param visitorId   Visitor id
     * @param serverUrl   Custom glance server
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String visitorId, @Nullable String serverUrl, @Nullable VisitorListener listener) {
        // Same as the overload below, with ApiTimeout.UNDEFINED as the timeout.
        init(context, accountId, visitorId, serverUrl, ApiTimeout.UNDEFINED, listener);
    }

    /**
     * Initialize Glance SDK for custom server
     *
     * @param context        Android context
     * @param accountId      Account id
     * @param visitorId      Visitor id
     * @param serverUrl      Custom glance server
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String visitorId, @Nullable String serverUrl, long apiTimeout, @Nullable VisitorListener listener) {
        // The server URL is written to Settings before the visitor is initialized. A null or empty
        // URL leaves the stored server setting as it was.
        if (!TextUtils.isEmpty(serverUrl)) {
            GlanceOptions.init(context);
            new Settings().Set(Settings.GLANCE_SERVER, serverUrl);
        }
        // After the optional server setup, this follows the same path as the overload without a
        // server.
        init(context, accountId, "", "", "", "", visitorId, apiTimeout, listener);
    }

    /**
     * Initialize Glance SDK
     *
     * @param context     Android context
     * @param accountId   Account id
     * @param token       Visitor token
     * @param name        Visitor name
     * @param email       Visitor email
     * @param phone       Visitor phone
     * @param visitorId   Visitor id
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String token, @Nullable String name, @Nullable String email, @Nullable String phone, @Nullable String visitorId, @Nullable VisitorListener listener) {
        init(context, accountId, token, name, email, phone, visitorId, ApiTimeout.UNDEFINED, listener);
    }

    /**
     * Initialize Glance SDK
     *
     * @param context   Android context
     * @param accountId Account id
     * @param token     Visitor token
     * @param name      Visitor name
     * @param email     Visitor email
     * @param phone     Visitor phone
     * @param visitorId Visitor id
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void init(@NonNull Activity context, int accountId, @Nullable String token, @Nullable String name, @Nullable String email, @Nullable String phone, @Nullable String visitorId, long apiTimeout, @Nullable VisitorListener listener) {
        // Each optional field is set only when non-empty. Null and "" both leave that field unset
        // on the params.
        VisitorInitParams initParams = new VisitorInitParams(accountId);
        if (!TextUtils.isEmpty(visitorId)) {
            initParams.setVisitorId(visitorId);
        }
        if (!TextUtils.isEmpty(token)) {
            initParams.setToken(token);
        }
        if (!TextUtils.isEmpty(name)) {
            initParams.setName(name);
        }
        if (!TextUtils.isEmpty(email)) {
            initParams.setEmail(email);
        }
        if (!TextUtils.isEmpty(phone)) {
            initParams.setPhone(phone);
        }
        // All field-based overloads end here and reach Visitor.init through the params overload.
        init(context, initParams, apiTimeout, listener);
    }

    /**
     * Initialize Glance SDK using init params
     *
     * @param context        Android context
     * @param initParams     Start params
     * @param visitorListener Visitor listener
     */
    public static void init(@NonNull Activity context, @NonNull VisitorInitParams initParams, @Nullable VisitorListener visitorListener) {
        init(context, initParams, ApiTimeout.UNDEFINED, visitorListener);
    }

    /**
     * Initialize glance SDK using init params
     *
     * @param context        Android context
     * @param initParams     Start params
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void init(@NonNull Activity context, @NonNull VisitorInitParams initParams, long apiTimeout, @Nullable VisitorListener visitorListener) {
        // Every init overload ends in this call.
        Visitor.init(context, initParams, apiTimeout, visitorListener);
    }

    /**
     * Initialize glance SDK, used for skipping visitor Connect dialog.
     *
     * @param context     Android context
     * @param initParams  glance init params
     */
    public static void init(@NonNull Activity context, VisitorInitParams initParams) {
        // This overload registers no listener, so a listener added with addVisitorListener is the
        // only way to see init events.
        init(context, initParams, ApiTimeout.UNDEFINED, null);
    }

    /**
     * Initialize glance SDK, used for skipping visitor Connect dialog.
     *
     * @param context     Android context
     * @param initParams  glance init params
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *                   To set no timeout use: 0
     *                   if negative - the default is used
     */
    public static void init(@NonNull Activity context, @NonNull VisitorInitParams initParams, long apiTimeout) {
        // Like the overload above but with a caller-chosen timeout, and still no listener.
        init(context, initParams, apiTimeout, null);
    }

    /**
     * Mask or unmask the keyboard in the session
     *
     * @param mask whether the keyboard should be masked
     */
    public static void maskKeyboard(boolean mask) {
        // Logs instead of failing when GlanceManager is not available, so the mask state is not
        // applied.
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            manager.maskKeyboard(mask);
        } else {
            LogInstrumentation.e(TAG, "maskKeyboard - GlanceManager not initialized");
        }
    }

    /**
     * Report that the screen capture permission was denied
     */
    public static void onCaptureScreenPermissionFailure() {
        Visitor.onPermissionFailure();
    }

    /**
     * Report that the screen capture permission was granted
     *
     * @param data result intent of the permission request
     */
    public static void onCaptureScreenPermissionSuccess(Intent data) {
        Visitor.onPermissionSuccess(data);
    }

    /**
     * Use to signal the remote agent about in session events
     *
     * @param signal Custom signal for the agent
     * @param payloadMap Used for sending some type of data to the remote agent.
     */
    public static void sendToPresenceSession(String signal, Map<String, String> payloadMap) {
        PresenceVisitor.signalAgent(signal, payloadMap);
    }

    /**
     * Use to set hidden data, not visible to the agent
     *
     * @param userKey   User key
     * @param userValue User value
     */
    public static void sendUserMessage(String userKey, String userValue) {
        // Before initialization the message is dropped with only a log entry.
        if (Visitor.isIsInitialized()) {
            Visitor.sendUserMessage(userKey, userValue);
        } else {
            LogInstrumentation.e(TAG, "Cant send user message. Did you wait for 'EventCode.EventVisitorInitialized'?");
        }
    }

    /**
     * Set paused state
     *
     * @param pause true sets Paused, false sets Play
     */
    public static void pause(boolean pause) {
        Visitor.pause(pause);
    }

    /**
     * Remove all masking Views
     */
    public static void release() {
        Visitor.release();
    }

    /**
     * Use to remove a view from the masked view list
     *
     * @param view Masked View to be removed
     */
    public static void removeMaskedView(View view) {
        Visitor.removeMaskedView(view);
    }

    /**
     * Use to remove a View Id from the masked View list
     *
     * @param viewId ID of view removed from masked list
     */
    public static void removeMaskedViewId(int viewId) {
        Visitor.removeMaskedViewId(viewId);
    }

    /**
     * Use to remove and interface that will be notified when visitor events occur.
     *
     * @param objListener an interface that will be notified when visitor events occur.
     */
    public static void removeVisitorListener(VisitorListener objListener) {
        Visitor.removeListener(objListener);
    }

    /**
     * Requests rendering agentView to the last known rendering state
     * May be used only when Visitor is already in a call
     */
    public static void restartAgentVideo() {
        // Logs and does nothing when GlanceManager is not available.
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            manager.restartAgentVideo();
        } else {
            LogInstrumentation.e(TAG, "restartAgentVideo - GlanceManager not initialized");
        }
    }

    /**
     * Set in SharedPreferences that the user signaled we can display presence terms and conditions
     */
    public static void sendPresenceTermsDisplayed() {
        PresenceVisitor.sendTermsDisplayed();
    }

    /**
     * Set a custom view id for the agent video session view
     *
     * @param viewId id of the custom view
     */
    public static void setCustomAgentVideoSessionViewId(int viewId) {
        // Logs and does nothing when GlanceManager is not available. The stored id stays as it
        // was.
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            manager.setCustomSessionViewId(viewId);
        } else {
            LogInstrumentation.e(TAG, "setCustomSessionViewId - GlanceManager not initialized");
        }
    }

    /**
     * Set start params for presence session, sometimes to use to set alt server of the like
     *
     * @param startParams start params
     */
    public static void setPresenceStartParams(StartParams startParams) {
        PresenceVisitor.setStartParams(startParams);
    }

    /**
     * Set custom terms link
     * @param termsUrl link to terms and conditions
     */
    public static void setPresenceTermsUrl(String termsUrl) {
        PresenceVisitor.setTermsUrl(termsUrl);
    }

    /**
     * Set a new session UI implementation
     *
     * @param impl         An implementation of SessionUI
     * @param startParams start params
     */
    public static void setSessionUIImplementation(Class<? extends SessionUI> impl, StartParams startParams) {
        // Logs and does nothing when GlanceManager is not available, so the given implementation
        // is not kept.
        GlanceManager manager = getGlanceManagerInstance();
        if (manager != null) {
            manager.setSessionUIImplementation(impl, startParams);
        } else {
            LogInstrumentation.e(TAG, "setUIInstance - GlanceManager not initialized");
        }
    }

    /**
     * Use to describe user state, visible to agent in private data section
     *
     * @param stateKey   Name of state key
     * @param stateValue State value
     */
    public static void setUserState(String stateKey, String stateValue) {
        // Before initialization the state is dropped with only a log entry.
        if (Visitor.isIsInitialized()) {
            Visitor.setUserState(stateKey, stateValue);
        } else {
            LogInstrumentation.e(TAG, "Cant set user state. Did you wait for 'EventCode.EventVisitorInitialized'?");
        }
    }

    /**
     * Shows the agent viewer if its hidden if not in paused mode.
     */
    public static void showAgentVideo() {
        Visitor.showAgentVideo();
    }

    /**
     * Ask to force starting a new session
     *
     * @param key session key
     */
    public static void startSession(String key) {
        // -1 selects the default API timeout.
        startSession(key, -1L);
    }

    /**
     * Ask to force starting a new session
     *
     * @param key session key
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *             To set no timeout use: 0
     *             if negative - the default is used
     */
    public static void startSession(String key, long apiTimeout) {
        // Only the key is set on fresh StartParams. The rest keep their defaults, and
        // forceNewSession is false.
        StartParams startParams = new StartParams();
        startParams.setKey(key);
        startSession(startParams, apiTimeout);
    }

    /**
     * Ask to change session to another session without fear of getting into unstable state
     *
     * @param startParams contains the optional key or callId
     */
    public static void startSession(StartParams startParams) {
        // Reaches the full overload with forceNewSession false and timeout -1.
        startSession(startParams, false);
    }
    /**
     * Ask to change session to another session without fear of getting into unstable state
     *
     * @param startParams contains the optional key or callId
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *             To set no timeout use: 0
     *             if negative - the default is used
     */
    public static void startSession(StartParams startParams, long apiTimeout) {
        // forceNewSession is false, so this never forces a new session.
        startSession(startParams, false, apiTimeout);
    }

    /**
     * Ask to change session to another session without fear of getting into unstable state
     *
     * @param forceNewSession when true trigger a new session, when false try and reconnect to 'lastUsedCallID'
     * @param startParams     contains the optional key or callId
     */
    public static void startSession(StartParams startParams, boolean forceNewSession) {
        // -1 selects the default API timeout.
        startSession(startParams, forceNewSession, -1L);
    }

    /**
     * Ask to change session to another session without fear of getting into unstable state
     *
     * @param forceNewSession when true trigger a new session, when false try and reconnect to 'lastUsedCallID'
     * @param startParams contains the optional key or callId
     * @param apiTimeout The time in milli-seconds from the REST API call until the timeout callback is raised
     *             To set no timeout use: 0
     *             if negative - the default is used
     */
    public static void startSession(StartParams startParams, boolean forceNewSession, long apiTimeout) {
        // Every startSession overload ends in this call.
        Visitor.startSession(startParams, forceNewSession, apiTimeout);
    }

    /**
     * Forces the capture to send frame when enabled (when false this will have no effect)
     */
    public static void togglePause() {
        Visitor.togglePause();
    }

    public static void updateVisitorVideoSize(int width, int height, VisitorVideoSizeMode videoSizeMode) {
        Visitor.updateVisitorVideoSize(width, height, videoSizeMode);
    }

    public static void updateVisitorVideoStatus(boolean enable) {
        Visitor.updateVisitorVideoStatus(enable);
    }

    /**
     * Use to set the agent's view widget corner position (to support landscape device orientation)
     *
     * @param corner Widget corner position
     */
    public static void updateWidgetLocation(WidgetCorner corner) {
        Visitor.updateWidgetLocation(corner);
    }

    /**
     * Use to set the agent's widget visibility mode
     *
     * @param visibilityMode Widget visibility mode (Full/MiniBar/None)
     */
    public static void updateWidgetVisibility(WidgetVisibilityMode visibilityMode) {
        Visitor.updateWidgetVisibility(visibilityMode);
    }
}
