package net.selrofen.android;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.security.SecureRandom;
import java.util.Set;

import net.selrofen.android.api.ApiTimeout;
import net.selrofen.glancevideo.videosession.VideoSession;

/**
 * Class representing a Glance visitor. Initialize it to allow screen
 * sharing from the calling device. Multiple sessions can be started and stopped
 * over the lifespan of the object.
 */
@Instrumented
class Visitor implements VisitorRequestedActionListener, OnEventListener, SessionDialogListener {

    /**
     * Timeouts equal to 0 or below are treated as off. Only values above zero schedule or pass on
     * a timeout.
     */
    static final long DONT_RETRY = 0;
    /**
     * This is the default agent join timeout. Being negative, it never schedules a timer.
     */
    static final long INDEFINITELY = -1;

    private static final String TAG = "Visitor";

    //Message names UI, server, sdk
    protected static final String GLANCE_WIDGET_VISIBILITY = "widgetvisibility";
    protected static final String GLANCE_WIDGET_LOCATION = "widgetlocation";
    protected static final String GLANCE_WIDGET_VIDEO_SIZE = "videosize";
    protected static final String GLANCE_VISITOR_VIDEO_PAUSED = "visitorvideopaused";

    private static int glanceGroupId;
    private static String glanceVisitorId;

    private static String videoDefaultUITermsUrl = "https://ww2.selrofen.net/";

    private static Visitor _instance;

    private boolean isInitialized;

    private boolean inSession = false;

    private boolean isPaused = false;

    private int customSessionViewId = 0;

    private VisitorInitParams initParams;

    private String sessionKey = null;

    private StartParams startParams = null;

    private int childSessions = 0;

    private long lastChildSessionStart = 0;

    @Nullable
    private HandlerThread agentJoinTimeoutThread;

    @Nullable
    private Handler agentJoinTimeoutHandler;

    private final Object agentJoinLock = new Object();
    private long agentJoinTimeout = INDEFINITELY;

    @Nullable
    private Runnable agentJoinTimeoutRunnable = null;

    private final Set<VisitorListener> listeners = Collections.synchronizedSet(new HashSet<>());

    /**
     * Add a masked view with an empty tag.
     *
     * @param view Masked view
     */
    public static void addMaskedView(View view) {
        // Null views are ignored rather than masked.
        if (view == null) {
            return;
        }
        // Default tag is empty string
        addMaskedView(view, "");
    }

    /**
     * Add a masked view using a resource id, with an empty tag.
     *
     * @param resourceId Masked view's resource id
     */
    public static void addMaskedViewId(int resourceId) {
        // Default tag is empty string
        addMaskedViewId(resourceId, "");
    }

    /**
     * Add a masked view and set a special view tag.
     *
     * @param view Masked view
     * @param tag The tag for this view
     */
    public static void addMaskedView(View view, String tag) {
        if (view == null) {
            return;
        }
        MaskManager.getInstance().addMaskedView(view, tag);
    }

    /**
     * Add a masked view using a resource id and set a special view tag.
     *
     * @param resourceId Masked view's resource id
     * @param tag The tag for this view
     */
    public static void addMaskedViewId(int resourceId, String tag) {
        MaskManager.getInstance().addMaskedViewId(resourceId, tag);
    }

    @Override
    public void addVideo(VideoMode type) {
        addVideoAux(type, true);
    }

    @Override
    public void addVideo(VideoMode type, boolean autoAcceptPermissions) {
        addVideoAux(type, autoAcceptPermissions);
    }

    private Visitor() {
        // Every construction registers this object for native events, so only one instance should
        // exist.
        VisitorInternal.SetOnEventListenerId(EventHandler.registerEventHandler(this));
    }

    private static void _startSession() {
        Visitor inst = getInstance();

        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.setCustomSessionViewId(inst.customSessionViewId);

            glMan.setIsVisitorSession(true);
            inst.isPaused = false;

            StartParams startParams = inst.startParams;
            if (startParams != null) {
                // Recording is started on the calling thread before the native StartSession call
                // is queued.
                glMan.startRecording(startParams);
                // The paused state comes from the start params and overrides the reset to false
                // above.
                inst.isPaused = inst.startParams.isPaused();
            } else {
                glMan.startRecording(false);
            }

            inst.inSession = true;

            // The task reads startParams and sessionKey when it runs, not when it is queued.
            // Explicit start params take priority, then a stored session key, and otherwise the
            // session starts with no key.
            AsyncTask.execute(() -> {
                StartParams currentParams = inst.startParams;
                if (currentParams != null) {
                    VisitorInternal.StartSession(currentParams.getInternalStartParams());
                } else {
                    String currentKey = inst.sessionKey;
                    if (currentKey != null) {
                        VisitorInternal.StartSession(new GlanceString(currentKey));
                    } else {
                        VisitorInternal.StartSession();
                    }
                }
            });
        }
    }

    /**
     * Adds a listener to listen for Glance Visitor related events.
     *
     * See also {@link #removeListener(VisitorListener)}
     *
     * @param listener Visitor listener
     */
    public static void addListener(VisitorListener listener) {
        // The listener is dropped silently, with only a log entry, when Glance is not initialized.
        if(isGlanceInitialized()) {
            getInstance().listeners.add(listener);
        }
    }

    /**
     * Adds a list of views to the list of masked views.
     * To specify a special tag for these views, use {@link #addMaskedView(View, String)}
     *
     * @param views Set of views to mask
     */
    public static void addMaskedViews(Set<View> views) {
        if (views == null || views.isEmpty()) {
            return;
        }
        // The set is copied into a list before it is handed to the mask manager.
        MaskManager.getInstance().addMaskedViews(new ArrayList<>(views));
    }

    private static void addVideoAux(VideoMode type, boolean autoAcceptPermissions) {
        if (!isGlanceInitialized()) {
            return;
        }
        StartParams startParams = getInstance().startParams;
        // Video is added only after start params with a key exist, because the child key is built
        // from that key.
        if (startParams == null || startParams.getKeyAsString() == null) {
            return;                            // if there's no session started, there's no point in adding video
        }
        // key is based off main session key plus a suffix
        String key = String.format("%sV%s", startParams.getKeyAsString(), String.format("%04d", new SecureRandom().nextInt(10000)));
        StartParams childParams = new StartParams();
        childParams.setMainCallId(VisitorInternal.GetSessionInfo().getCallId());
        childParams.setKey(key);
        childParams.setVideo(type);
        childParams.getDisplayParams().setDisplayName("front");
        // This runs before the video UI starts, so a VServer setting is in place first.
        setVServerUrl();

        SessionUI inst = Glance.getSessionUIInstance();
        if (inst != null) {
            inst.startVisitorVideo(childParams, glanceGroupId, autoAcceptPermissions);
        } else {
            LogInstrumentation.i(TAG, "Add video requested, but there's no SessionUI implementation available to show it");
        }

        // For VideoLargeMultiway this yields "size:large;multiway:on". Any mode not listed here
        // gives "small" and "off".
        String size = type == VideoMode.VideoLargeVisitor || type == VideoMode.VideoLargeMultiway ? "large" : "small";
        String multiway = type == VideoMode.VideoSmallMultiway || type == VideoMode.VideoLargeMultiway ? "on" : "off";
        String info = String.format("size:%s;multiway:%s", size, multiway);
        VisitorInternal.AddChildSession(new GlanceString("visitorVideo"), new GlanceString(key), new GlanceString(info));
    }

    /**
     * This runs on the handler thread. It ends the session first and then quits its own looper
     * thread. Clearing the field lets a later connect event schedule a fresh timer.
     */
    private Runnable buildAgentTimeoutRunnable() {
        return () -> {
            synchronized (agentJoinLock) {
                LogInstrumentation.i(TAG, "Ending session due to timeout");
                endSession();
                stopAgentJoinHandlerThread();
                agentJoinTimeoutRunnable = null;
            }
        };
    }

    /**
     * The handler thread is stopped even when no timer is pending. A later timeout creates a new
     * one through getAgentJoinHandler.
     */
    private void cancelAgentConnectTimeout() {

        synchronized (agentJoinLock) {
            if (agentJoinTimeoutRunnable != null) {
                if (BuildConfig.DEBUG_LOGS) {
                    LogInstrumentation.i(TAG,"Canceling session timeouts");
                }
                getAgentJoinHandler().removeCallbacks(agentJoinTimeoutRunnable);
                agentJoinTimeoutRunnable = null;
            }

            stopAgentJoinHandlerThread();
        }
    }

    /**
     * End the current visitor session
     */
    public static void endSession() {
        if (!isGlanceInitialized()) {
            return;
        }
        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.stopRecording();
            glMan.setIsVisitorSession(false);
        }
        Visitor inst = getInstance();
        inst.inSession = false;
        inst.isPaused = false;
        VisitorInternal.EndSession();
    }

    /**
     * The thread and handler are created lazily and recreated after stopAgentJoinHandlerThread
     * clears them. This method locks on this, not on agentJoinLock.
     */
    @NonNull
    private synchronized Handler getAgentJoinHandler() {
        if (agentJoinTimeoutHandler == null) {
            agentJoinTimeoutThread = new HandlerThread("VisitorThread");
            agentJoinTimeoutThread.start();
            agentJoinTimeoutHandler = new Handler(agentJoinTimeoutThread.getLooper());
        }

        return agentJoinTimeoutHandler;
    }

    public static long getCallId() {
        return VisitorInternal.GetSessionInfo().getCallId();
    }

    /**
     * The instance is created on first use. Every static entry point goes through this method.
     */
    public static Visitor getInstance() {
        if (_instance == null) {
            _instance = new Visitor();
        }
        return _instance;
    }

    private static String getVisitorSetting(String key) {
        return VisitorInternal.GetVisitorSetting(new GlanceString(key)).toStr();
    }

    /**
     * This is true only while the stored key is still the literal random-key request text.
     */
    private boolean hasStartedWithRandomKey() {
        return startParams != null && "GLANCE_KEYTYPE_RANDOM".equals(startParams.getKeyAsString());
    }

    /**
     * Hide the agent video overlay
     */
    public static void hideAgentViewer() {
        if (!isGlanceInitialized()) {
            return;
        }
        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.stopShowing();
        }
    }

    /**
     * Initialize key values to prepare for screen share.
     * <p>
     * Once initialized, a screen share can be started by calling
     * {@link #startSession(StartParams, boolean, long)}.
     *
     * @param activity Activity of the calling application
     * @param initParams Params used to initialize Glance Visitor
     * @param visitorSettingsTimeout Maximum time to wait for the visitor settings in milliseconds; values of 0 or less leave it undefined.
     * @param listener [OPTIONAL] A {@link VisitorListener} to listen for related events
     */
    public static void init(@NonNull Activity activity,
                            @NonNull VisitorInitParams initParams,
                            long visitorSettingsTimeout,
                            @Nullable VisitorListener listener) {
        // Options are initialized first so that addListener's initialization check can pass.
        GlanceOptions.init(activity);

        Visitor inst = getInstance();
        if (listener != null) {
            addListener(listener);
        }

        Visitor.glanceGroupId = initParams.getGroupId();
        Visitor.glanceVisitorId = initParams.getVisitorId();
        inst.initParams = initParams;
        // init installs default params keyed by the visitor id. startSession later replaces them,
        // possibly with null.
        inst.startParams = new StartParams();
        inst.startParams.setKey(glanceVisitorId);
        Settings s = new Settings();
        s.Set(net.selrofen.android.Settings.ENABLE_AGENT_VIDEO, "1");
        // Positive values set the settings timeout. 0 or less leaves it undefined.
        if (visitorSettingsTimeout > DONT_RETRY) {
            ApiTimeout.getInstance().setVisitorSettingsTimeout(visitorSettingsTimeout);
        } else {
            ApiTimeout.getInstance().setVisitorSettingsTimeout(ApiTimeout.UNDEFINED);
        }

        // Native init runs asynchronously. isInitialized becomes true only when
        // EventVisitorInitialized arrives.
        AsyncTask.execute(() -> VisitorInternal.Init(initParams.getInternalParams()));
    }

    /**
     * Check if the agent has video enabled
     * @return true if the agent has video enabled, otherwise false
     */
    public static boolean isAgentVideoEnabled() {
        // The count goes up on child session start and down on end, so above zero means at least
        // one child session is active.
        return getInstance().childSessions > 0;
    }

    /**
     * This checks the GlanceOptions flag, not the native init flag, and logs an error on every
     * failed check.
     */
    private static boolean isGlanceInitialized() {
        boolean isInitialized = GlanceOptions.glanceInitialized;
        if (!isInitialized) {
            LogInstrumentation.e(TAG, "Glance not initialized");
        }
        return isInitialized;
    }

    /**
     * Check if the Visitor session is in session
     * @return true if in session, otherwise false
     */
    public static boolean isInSession() {
        if (!isGlanceInitialized()) {
            return false;
        }
        return getInstance().inSession;
    }

    /**
     * This reflects the native init event, unlike isGlanceInitialized.
     */
    static boolean isIsInitialized() {
        return getInstance().isInitialized;
    }

    /**
     * Check if the Visitor session is paused
     * @return true if paused, otherwise false
     */
    public static boolean isPaused() {
        if (!isGlanceInitialized()) {
            return false;
        }
        return getInstance().isPaused;
    }

    @SuppressWarnings("deprecation")
    public static boolean isVideoAvailable() {
        // This is true only when the named software H.264 encoder exists and lists the AVC type.
        // Other encoders are ignored.
        MediaCodecList list = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        MediaCodecInfo[] infos = list.getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder() && info.getName().equalsIgnoreCase("OMX.google.h264.encoder")) {
                String[] types = info.getSupportedTypes();
                for (String t : types) {
                    if (t.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void onPermissionFailure() {

        if (!isGlanceInitialized()) {
            return;
        }

        GlanceManager mgr = GlanceManager.getInstance();
        if (mgr != null) {
            mgr.onPermissionFailure();
        }
    }

    public static void onPermissionSuccess(Intent data) {
        if (!isGlanceInitialized()) {
            return;
        }
        GlanceManager mgr = GlanceManager.getInstance();
        if (mgr != null) {
            mgr.onPermissionSuccess(data);
        }
    }

    /**
     * Pause or un-pause this visitor's video feed
     * @param paused true to pause, false to resume
     */
    public static void pause(boolean paused) {
        if (!isGlanceInitialized()) {
            return;
        }
        // The local flag is set before the native call, so isPaused reports the new state right
        // away.
        getInstance().isPaused = paused;
        VisitorInternal.Pause(paused);
    }

    public static void release() {
        if (!isGlanceInitialized()) {
            return;
        }
        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.setIsVisitorSession(false);
        }
        Visitor inst = getInstance();
        inst.inSession = false;
        inst.isPaused = false;
        // The flag stays false until another EventVisitorInitialized arrives.
        inst.isInitialized = false;
        VisitorInternal.Release();
    }

    /**
     * Removes a listener to listen for Glance Visitor related events.
     *
     * See also {@link #addListener(VisitorListener)}
     *
     * @param listener Visitor listener
     */
    public static void removeListener(VisitorListener listener) {
        if (isGlanceInitialized()) {
            getInstance().listeners.remove(listener);
        }
    }

    /**
     * Removes a previously masked view.
     *
     * @param view Masked view
     */
    public static void removeMaskedView(View view) {
        if (view == null) {
            return;
        }
        MaskManager.getInstance().removeMaskedView(view);
    }

    /**
     * Removes a previously masked view, using the view's resource id.
     *
     * @param resourceId Masked view's resourceId
     */
    public static void removeMaskedViewId(int resourceId) {
        MaskManager.getInstance().removeMaskedViewId(resourceId);
    }

    public static void sendUserMessage(String key, String message) {
        VisitorInternal.SendUserMessage(new GlanceString(key), new GlanceString(message));
    }

    /**
     * Sets the id of a custom view to be used for the session.
     *
     * @param viewId View Id to set
     */
    public static void setCustomSessionViewId(int viewId) {
        if (!isGlanceInitialized()) {
            return;
        }
        getInstance().customSessionViewId = viewId;
    }

    public static void setUserState(String key, String state) {
        VisitorInternal.SetUserState(new GlanceString(key), new GlanceString(state));
    }

    private static void setVServerUrl() {
        String vserver = getVisitorSetting("VServer");
        if (vserver.length() > 0) {
            VideoSession.setServer(String.format("https://%s", vserver));
        }
    }

    /**
     * Show's the agent's video stream.
     */
    public static void showAgentVideo() {
        if (!isGlanceInitialized()) {
            return;
        }
        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.startShowingAgentVideo();
        }
    }

    private static void showStartSessionDialog() {
        Visitor inst = getInstance();
        StartParams params;
        if (inst.startParams == null) {
            params = new StartParams();
        } else {
            params = inst.startParams;
        }
        SessionUI sessionInst = Glance.getSessionUIInstance(params);
        if (sessionInst != null) {
            sessionInst.showSessionDialog(inst);
        } else {
            LogInstrumentation.i(TAG, "Start session requested, but there's no SessionUI implementation available, so the dialog confirmation will be skipped");
        }
    }

    private static void showWaitingForAgentDialog() {
        // Terms are marked accepted before the waiting dialog is shown.
        PresenceVisitor.setTermsAccepted(true); // terms already accepted for presence start session
        SessionUI inst = Glance.getSessionUIInstance();
        if (inst != null) {
            inst.showSessionDialog(getInstance(), DialogSessionMode.WAITING_FOR_AGENT);
        } else {
            LogInstrumentation.i(TAG, "Waiting for the agent, but since there's no SessionUI implementation available, we won't show any dialog");
        }
    }

    private void startAgentConnectTimeout(long timeout) {
        synchronized (agentJoinLock) {
            agentJoinTimeout = timeout;
            // A timer is scheduled only for a positive timeout and only when none is pending. A
            // repeated connect event therefore does not restart the countdown. The timeout value
            // is stored even when nothing is scheduled.
            if (timeout > 0 && agentJoinTimeoutRunnable == null) {
                if (BuildConfig.DEBUG_LOGS) {
                    LogInstrumentation.i(TAG, "End session timeout: " + timeout);
                }
                agentJoinTimeoutRunnable = buildAgentTimeoutRunnable();
                getAgentJoinHandler().postDelayed(agentJoinTimeoutRunnable, timeout);
            }
        }
    }

    /**
     * Start a screen share session using {@link StartParams}. {@link StartParams} provide many parameters
     * for use in specifying details such as initial video choices and controlling the look of the session
     * dialog.
     * <br>
     * To get a random key, use "GLANCE_KEYTYPE_RANDOM" as the argument
     * for {@link StartParams#setKey(String)}.
     *
     * @param startParams Optional {@link StartParams}. If not null, a key must be set on it.
     * @param skipDialog  set true to skip any dialogs before beginning screen share
     * @param agentJoinTimeout When the session has started, time to wait for the agent to join the session.
     */
    public static void startSession(StartParams startParams, boolean skipDialog, long agentJoinTimeout) {
        if (!isGlanceInitialized()) {
            return;
        }

        // Null start params are allowed. Non-null params must carry a key, otherwise the call logs
        // and does nothing.
        if(startParams != null && startParams.getKeyAsString() == null) {
            LogInstrumentation.e(TAG,
                    "Error: key not set on StartParams. This is required. " +
                            "Use \"GLANCE_KEYTYPE_RANDOM\" to generate a random numeric key.");
            return;
        }

        Visitor inst = getInstance();
        // Null is stored as well. _startSession then falls back to the stored session key or a
        // keyless start.
        inst.startParams = startParams;
        inst.agentJoinTimeout = agentJoinTimeout;
        // Only a positive timeout is passed on. 0 (DONT_RETRY) and negative values such as
        // INDEFINITELY leave the start timeout undefined.
        if (agentJoinTimeout > DONT_RETRY) {
            ApiTimeout.getInstance().setStartSessionTimeout(agentJoinTimeout);
        } else {
            ApiTimeout.getInstance().setStartSessionTimeout(ApiTimeout.UNDEFINED);
        }

        if (skipDialog) {
            // immediately start the visitor session with no further engagement from the visitor (they're "pre-approved")
            _startSession();
        } else {
            showStartSessionDialog();
        }
    }

    static void startedPresenceSession() {

        if (!isGlanceInitialized()) {
            return;
        }

        Visitor inst = getInstance();

        GlanceManager glMan = GlanceManager.getInstance(getInstance());
        if (glMan != null) {
            glMan.setCustomSessionViewId(inst.customSessionViewId);

            glMan.setIsVisitorSession(true);

            // Priority is the presence params, then the visitor's start params, then new defaults.
            StartParams startParams = PresenceVisitor.getStartParams();
            if (startParams == null) {
                startParams = inst.startParams;
                if (startParams == null) {
                    startParams = new StartParams();
                }
            }

            startParams.setPresenceStart(true);
            // The key is always overwritten with the visitor id, whichever params object was
            // chosen.
            startParams.setKey(glanceVisitorId);

            glMan.startRecording(startParams);

            inst.inSession = true;
            inst.isPaused = startParams.isPaused();

            showWaitingForAgentDialog();
        }
    }

    private void stopAgentJoinHandlerThread() {
        // This reads the fields through _instance rather than this. Both refer to the single
        // instance created by getInstance.
        HandlerThread handlerThread = _instance.agentJoinTimeoutThread;
        if (handlerThread != null) {
            // quitSafely lets messages already due run, and drops delayed ones that are not yet
            // due.
            handlerThread.quitSafely();
            _instance.agentJoinTimeoutHandler = null;
            _instance.agentJoinTimeoutThread = null;
        }
    }

    /**
     * Toggle the pause/play state of this visitor's video feed
     */
    public static void togglePause() {
        if (!isGlanceInitialized()) {
            return;
        }
        Visitor inst = getInstance();
        // This flips the locally tracked state, which pause and session start keep updated.
        pause(!inst.isPaused);
    }

    /**
     * The same name is used both to store the state and to send the message.
     */
    private static void updateUserMessage(String name, String value) {
        setUserState(name, value);
        sendUserMessage(name, value);
    }

    /**
     * Update the visitor's video size
     * @param width Desired width of the video
     * @param height Desired height of the video
     * @param mode Desired mode of the video
     */
    public static void updateVisitorVideoSize(int width, int height, @Nullable VisitorVideoSizeMode mode) {
        String modeStr = "";
        if (mode != null) {
            modeStr = mode.getValue();
        } else {
            LogInstrumentation.w(TAG, "Passed a invalid VisitorVideoSizeMode value as argument");
        }
        // For example, width 320 and height 240 give
        // "message:videosize;size:<mode>;previewwidth:320;previewheight:240". A null mode leaves
        // size empty.
        String info = String.format("message:%s;size:%s;previewwidth:%d;previewheight:%d", GLANCE_WIDGET_VIDEO_SIZE, modeStr, width, height);
        updateUserMessage(GLANCE_WIDGET_VIDEO_SIZE, info);
    }

    /**
     * Indicate to the agent that the video has been paused or resumed
     * @param paused true to indicate to the agent the video has been paused, otherwise false
     */
    public static void updateVisitorVideoStatus(boolean paused) {
        // This yields "paused:true" or "paused:false".
        String info = String.format("paused:%b", paused);
        updateUserMessage(GLANCE_VISITOR_VIDEO_PAUSED, info);
    }

    /**
     * Indicate to the agent what location the visitor has the widget in the feed
     * @param where Corner location of the widget
     */
    public static void updateWidgetLocation(WidgetCorner where) {
        String info = String.format("message:%s;location:%s", GLANCE_WIDGET_LOCATION, WidgetCorner.toServerString(where));
        updateUserMessage(GLANCE_WIDGET_LOCATION, info);
    }

    /**
     * Indicate to the agent what visibility the visitor has the widget set in the feed
     * @param mode Visibility of the widget
     */
    public static void updateWidgetVisibility(WidgetVisibilityMode mode) {
        String modeStr = "";
        if (mode != null) {
            modeStr = mode.getValue();
        } else {
            LogInstrumentation.w(TAG, "Passed a invalid WidgetVisibilityMode value as argument");
        }
        // A null mode leaves the visibility value empty.
        String info = String.format("message:%s;visibility:%s", GLANCE_WIDGET_VISIBILITY, modeStr);
        updateUserMessage(GLANCE_WIDGET_VISIBILITY, info);
    }

    @Override
    public void OnEvent(Event ev) {
        if (BuildConfig.DEBUG_LOGS) {
            LogInstrumentation.i(TAG, "onGlanceVisitorEvent: " + ev);
        }

        EventCode ec = ev.getCode();

        if (ec == EventCode.EventVisitorInitialized) {
            getInstance().isInitialized = true;
        } else if (ec == EventCode.EventConnectedToSession) {
            // A missing or non-"true" value counts as a normal visitor session.
            boolean presenceStart = Objects.equals(ev.GetValue("presencestart"), "true");
            String sessionKey = ev.GetValue("sessionkey");

            String visitorId = null;
            if (initParams != null && initParams.getVisitorId() != null) {
                visitorId = initParams.getVisitorId();
            }
            StartParams params = getInstance().startParams;
            if (params == null) {
                params = new StartParams();
            }
            params.setVideo(VideoMode.getEnum(ev.GetValue("video")));

            // set defaults for a PresenceStart session
            if (presenceStart) {
                // Presence defaults are set before the params are handed to PresenceVisitor.
                params.setTermsUrl(videoDefaultUITermsUrl);
                params.setShowTerms(true);
                PresenceVisitor.setStartParams(params);
                // Presence sessions start with video off, overriding the mode read from the event.
                params.setVideo(VideoMode.VideoOff);
            }

            // main video session started, show session started dialog
            SessionUI inst = Glance.getSessionUIInstance(params);
            if (inst != null) {
                // The first half of the OR is for visitor sessions, the second half
                // for presence sessions.
                if (!presenceStart && (!PresenceVisitor.isConnected() || hasStartedWithRandomKey())) {

                    // The UI callback is posted to the main thread.
                    UIThreadHandler.runOnUIThread(() -> inst.onSessionKeyReceived(sessionKey));
                }
            } else {
                LogInstrumentation.i(TAG, "Session key received, but there's no SessionUI implementation available");
            }
            // This runs on every connect event. If a timer is already pending, the call only
            // updates the stored timeout.
            startAgentConnectTimeout(_instance.agentJoinTimeout);
        } else if (ec == EventCode.EventGuestCountChange) {
            GlanceManager glMan = GlanceManager.getInstance(this);
            String guestCount = ev.GetValue("guestcount");
            // parseInt throws NumberFormatException when the guest count is missing or not
            // numeric. The agent is reported connected only for a count above zero.
            if (glMan != null && Integer.parseInt(guestCount) > 0) {
                glMan.agentConnected();
            }
            // Any guest count change cancels the join timeout, including a change down to zero.
            cancelAgentConnectTimeout();
        } else if (ec == EventCode.EventSessionEnded) {
            cancelAgentConnectTimeout();
            GlanceManager glMan = GlanceManager.getInstance(this);
            if (glMan != null) {
                glMan.stopRecording();
                glMan.setIsVisitorSession(false);
                glMan.setCustomSessionViewId(0);
                // This clears the stored view id so the next session does not reuse it. It has no
                // effect unless Glance is initialized.
                setCustomSessionViewId(0);
            }
            Visitor inst = getInstance();
            inst.inSession = false;
            inst.isPaused = false;
            VisitorInternal.EndSession();
        } else if (ec == EventCode.EventChildSessionStarted) {
            childSessions++;
            lastChildSessionStart = System.currentTimeMillis(); // remembered to filter out child session ends that follow right after a start
            showAgentVideo();
        } else if (ec == EventCode.EventChildSessionEnded) {
            // The guard keeps the counter from going below zero when an end arrives without a
            // matching start.
            if (childSessions > 0) {
                childSessions--;

                // ignore child session ends that arrive within a second of a start
                if (System.currentTimeMillis() - lastChildSessionStart > 1000) {
                    hideAgentViewer();
                }

            }
        } else if (ec == EventCode.EventMessageReceived) {
            SessionUI inst = Glance.getSessionUIInstance();
            if (inst != null) {
                inst.processUserMessage(ev);
            } else {
                LogInstrumentation.i(TAG, String.format("Message received, but there's no SessionUI implementation available to handle it: %s", ev.GetValue("message")));
            }
        }

        // Iterating a synchronized set needs its lock, so a copy is taken under that lock.
        // Listeners run outside it and may add or remove listeners without disturbing the loop.
        Set<VisitorListener> listeners;
        synchronized (this.listeners) {
            listeners = new HashSet<>(this.listeners);
        }

        // We allow listeners to be concurrently modified
        for (VisitorListener listener : listeners) {
            listener.onGlanceVisitorEvent(ev);
        }
    }

    @Override
    public void changeDisplay(int orientation, int displayId) {
        if (!isGlanceInitialized()) {
            return;
        }
        VisitorInternal.ChangeDisplay(orientation, displayId);
    }

    @Override
    public StartParams getStartParams() {
        return getInstance().startParams;
    }

    @SuppressWarnings("unused")
    public String getVisitorId() {
        if (initParams != null) {
            return initParams.getVisitorId();
        }
        return null;
    }

    @Override
    public void onAcceptTerms() {
        SessionUI inst = Glance.getSessionUIInstance();
        if (inst != null) {
            inst.setTermsAccepted(true);
        } else {
            LogInstrumentation.i(TAG, "Terms accepted, but there's no SessionUI implementation available to handle it");
        }

        PresenceVisitor.sendTerms(true);

        if (PresenceVisitor.isConnected()) {
            // With random-key params, the waiting dialog is skipped because the key dialog from
            // the connect event is shown instead.
            if (startParams == null || !hasStartedWithRandomKey()) {
                // open dialog indicating that we are waiting for agent to pick up
                showWaitingForAgentDialog();
            }
        }
        // The session starts whether or not a presence connection exists.
        _startSession();
    }

    @Override
    public void onDeclinedTerms() {
        SessionUI inst = Glance.getSessionUIInstance();
        if (inst != null) {
            inst.setTermsAccepted(false);
        } else {
            LogInstrumentation.i(TAG, "Terms declined, but there's no SessionUI implementation available to handle it");
        }

        PresenceVisitor.sendTerms(false);
        LogInstrumentation.d("terms", "declined");
    }

    @Override
    public void onEndSession(Activity activity) {
        // endSession runs off the calling thread.
        AsyncTask.execute(Visitor::endSession);
    }
}
