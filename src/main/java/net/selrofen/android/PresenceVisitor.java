/*
 * Keeps one process-wide presence connection for the visitor. connect() creates the single
 * instance on first use. That instance registers as a visitor event listener and, on the main
 * thread, as a process lifecycle observer that reports foreground and background visibility.
 * Connect, disconnect and agent signals run PresenceInternal calls on AsyncTask's background
 * executor, and signals are dropped unless the instance exists and reports connected. A
 * main-looper Handler schedules a disconnect after the connect timeout. onGlanceVisitorEvent
 * cancels that timer on connect, rearms it or disconnects on failure, and turns agent requests
 * into a session start built from StartParams. Terms flags, video mode and start parameters live
 * in static fields shared by all callers.
 */
package net.selrofen.android;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Map;

import net.selrofen.android.api.ApiTimeout;

@Instrumented
class PresenceVisitor implements VisitorListener, LifecycleObserver {

    private static final String TAG = "PresenceVisitor";

    /**
     * Initial value of currentTimeout; it and any other negative timeout allow retries but arm no
     * disconnect timer.
     */
    static final long INDEFINITELY = -1;
    // Do not reconnect, stop timers
    static final long DONT_RETRY = 0;

    /**
     * Created by the first connect() and never cleared, so isConnected() stays false until then.
     */
    private static PresenceVisitor _instance = null;

    /**
     * Set by setStartParams() or by a presence start request; the constructor reads it to choose
     * the capture screen size.
     */
    private static StartParams startParams;
    /**
     * Set through setTermsUrl(); when non-empty it is preferred over the termsurl value carried by
     * a presence start event.
     */
    private static String _termsUrl;
    private static VideoMode videoMode;

    /**
     * Guards currentTimeout, stopOnFirstError and disconnectPresence, which are touched by
     * connect() callers, by the main-thread timeout runnable and by event callbacks.
     */
    private final Object timeoutLock = new Object();
    private long currentTimeout = INDEFINITELY;
    private boolean stopOnFirstError = false;

    /**
     * The pending disconnect posted to handler, or null when no timer is armed; keeping the
     * reference lets removeCallbacks cancel exactly that post.
     */
    @Nullable
    private Runnable disconnectPresence = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private static String sessionKey = "";
    private static String termsUrl = "";
    private static boolean termsDisplayed = false;
    private static boolean termsAccepted = false;

    static void setTermsAccepted(boolean termsAccepted) {
        PresenceVisitor.termsAccepted = termsAccepted;
    }

    public static void sendTerms(boolean accepted) {
        sendTerms(accepted, false);
    }

    /**
     * isDisplayed takes precedence, so accepted=true with isDisplayed=true still sends
     * "displayed". The send runs on a background thread, and signalAgent drops it when presence is
     * not connected.
     */
    private static void sendTerms(boolean accepted, boolean isDisplayed) {
        Map<String, String> data = new HashMap<>();
        data.put("status", isDisplayed ? "displayed" : accepted ? "accepted" : "declined");
        AsyncTask.execute(() -> PresenceVisitor.signalAgent("terms", data));
    }

    /**
     * Listener registration happens before connect() queues Connect. The rest is posted to the
     * main looper so lifecycle registration and the display read happen on the UI thread even when
     * connect() is called from another thread.
     */
    private PresenceVisitor() {
        Glance.addVisitorListener(this);
        handler.post(() -> {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(PresenceVisitor.this);
            Reference<Activity> reference = Glance.getForegroundActivity();
            if (reference != null) {
                Activity activity = reference.get();
                if (activity != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                    // The full-screen flag is true only when start params exist and ask for media
                    // projection or whole-screen capture; with no params set yet it is false.
                    Point captureScreenSize = GlanceManager.getCaptureScreenSize(activity,
                            startParams != null && (startParams.isMediaProjectionEnabled() || startParams.isCaptureEntireScreen()));

                    // Multiplying by 1.0f and casting leaves the pixel sizes unchanged; density
                    // comes straight from the display metrics.
                    SDKObjectFactory.getInstance().glanceLibraryInitDisplay(
                            (int) (captureScreenSize.x * 1.0f),
                            (int) (captureScreenSize.y * 1.0f),
                            displayMetrics.density
                    );
                }
            }
        });
    }

    public static boolean areTermsDisplayed() {
        return termsDisplayed;
    }

    /**
     * The runnable takes timeoutLock, so clearing disconnectPresence cannot interleave with a
     * cancel or a rearm.
     */
    private Runnable buildTimeoutRunnable() {
        return () -> {
            synchronized (timeoutLock) {
                LogInstrumentation.i(TAG, "Disconnecting presence due to timeout");
                PresenceInternal.Disconnect();
                disconnectPresence = null;
            }
        };
    }

    /**
     * Removes the pending post before nulling the field, so a later startConnectionTimeout can arm
     * a fresh timer; does nothing when no timer is armed.
     */
    private void cancelConnectionTimeout() {
        synchronized (timeoutLock) {
            if (disconnectPresence != null) {
                if (BuildConfig.DEBUG_LOGS) {
                    LogInstrumentation.i(TAG, "Canceling connection timeouts");
                }
                handler.removeCallbacks(disconnectPresence);
                disconnectPresence = null;
            }
        }
    }

    /**
     * The timeout is also pushed into ApiTimeout for settings and connect requests. Zero or below
     * resets both to UNDEFINED, while startConnectionTimeout still tells 0 (no retry) apart from
     * negative (retry, no deadline).
     */
    public static void connect(long timeoutMillis, Boolean notification) {

        /*
        Creating the instance registers it as a visitor event listener.
         */
        if (_instance == null) {
            _instance = new PresenceVisitor();
        }

        if (timeoutMillis > 0) {
            ApiTimeout.getInstance().setVisitorSettingsTimeout(timeoutMillis);
            ApiTimeout.getInstance().setConnectPresenceTimeout(timeoutMillis);
        } else {
            // No positive timeout given, so set the timeouts back to undefined
            ApiTimeout.getInstance().setVisitorSettingsTimeout(ApiTimeout.UNDEFINED);
            ApiTimeout.getInstance().setConnectPresenceTimeout(ApiTimeout.UNDEFINED);
        }

        // The timer is armed before Connect is queued. Example: connect(30000, false) posts a
        // disconnect for 30 s later unless EventPresenceConnected cancels it first.
        _instance.startConnectionTimeout(timeoutMillis);

        AsyncTask.execute(PresenceInternal::Connect);

        if (notification) {
            createNotificationChannel();
        }
    }

    /**
     * The channel id matches the one used by triggerLocalNotification's builder. Nothing is
     * registered when no foreground activity is available.
     */
    private static void createNotificationChannel() {

        NotificationChannel channel = new NotificationChannel("GLANCE_SDK", "Glance Notification Channel", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel used by Glance Android SDK to send local notifications");

        Context context = getContext();
        if (context != null) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * Skipped when not connected, including before the first connect().
     */
    public static void disconnect() {
        if (isConnected()) {
            AsyncTask.execute(PresenceInternal::Disconnect);
        }
    }

    /**
     * Returns the foreground activity, or null when none is recorded or the reference has been
     * cleared.
     */
    private static Activity getContext() {
        Reference<Activity> reference = Glance.getForegroundActivity();
        return reference == null ? null : reference.get();
    }

    static StartParams getStartParams() {
        return startParams;
    }

    public static VideoMode getVideoMode() {
        return videoMode;
    }

    /**
     * False until connect() has created the instance; after that PresenceInternal gives the
     * answer.
     */
    public static boolean isConnected() {
        if (_instance == null) {
            return false;
        } else {
            return PresenceInternal.IsConnected();
        }
    }

    /**
     * Display is recorded locally before signalling, so areTermsDisplayed() is true even when the
     * signal is dropped because presence is not connected.
     */
    public static void sendTermsDisplayed() {
        termsDisplayed = true;
        sendTerms(false, true);
    }

    public static void setStartParams(StartParams aStartParams) {
        startParams = aStartParams;
    }

    public static void setTermsUrl(String url) {
        _termsUrl = url;
    }

    /**
     * Stores the mode parsed from the event's video value in the static field that video prompts
     * and session start read.
     */
    private void setVideoModeFromEvent(Event event) {
        final String video = event.GetValue("video");
        videoMode = VideoMode.getEnum(video);

        LogInstrumentation.d(TAG, video);
    }

    /**
     * The connectivity check happens on the caller's thread; map conversion and sending happen on
     * the background thread.
     */
    public static void signalAgent(String event, Map<String, String> data) {
        if (isConnected()) {
            AsyncTask.execute(() -> {
                PresenceInternal.SignalAgent(new GlanceString(event), MapType.convertMap(data));
            });
        }
    }

    public static void signalVisibility(boolean isVisible) {
        if (isConnected()) {
            AsyncTask.execute(() -> {
                PresenceInternal.SignalVisibility(isVisible);
            });
        }
    }

    /**
     * 0 means no retry: no timer is armed and the first connect failure disconnects. A positive
     * value arms a disconnect only when none is pending, so a rearm keeps the earlier deadline.
     * Example: connect(10000) followed by a failure at 4 s leaves the original post firing at 10
     * s. Negative values allow retries with no deadline.
     */
    private void startConnectionTimeout(long timeoutMillis) {
        synchronized (timeoutLock) {
            currentTimeout = timeoutMillis;
            if (currentTimeout == DONT_RETRY) {
                LogInstrumentation.i(TAG, "Setting presence with no retry policy");
                stopOnFirstError = true;
            } else {
                // Used to force a disconnect on the first connection error
                stopOnFirstError = false;
                if (currentTimeout > 0 && disconnectPresence == null) {
                    // With a positive timeout and no pending runnable
                    if (BuildConfig.DEBUG_LOGS) {
                        LogInstrumentation.i(TAG, "Presence timeout: " + timeoutMillis);
                    }
                    disconnectPresence = buildTimeoutRunnable();
                    handler.postDelayed(_instance.disconnectPresence, timeoutMillis);
                }
            }
        }
    }

    /**
     * Shown only when a foreground activity exists and a presence start request has stored a terms
     * URL. Tapping relaunches the app through its launcher intent. The fixed id 1 makes later
     * calls replace the same notification.
     */
    private void triggerLocalNotification() {

        Context context = getContext();
        if (context == null) {
            //can't do anything.
            return;
        }

        if (termsUrl != null && !termsUrl.isEmpty()){

            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "GLANCE_SDK")
                    .setSmallIcon(R.drawable.glance_ic_glance_agent_cursor)
                    .setContentText("An agent is ready to guide you. Tap to return to the app.")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setAutoCancel(true);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(1, notificationBuilder.build());
        }
    }

    @Override
    public void onGlanceVisitorEvent(Event e) {
        if (BuildConfig.DEBUG_LOGS) {
            LogInstrumentation.i(TAG, "onGlanceVisitorEvent: " + e);
        }
        EventCode code = e.getCode();

        if (code == EventCode.EventConnectedToSession) {

            setVideoModeFromEvent(e);
            // A presence-started session is reported only when no visitor session is running and
            // presence still reports connected.
            if (!Glance.isInSession() && isConnected()){
                handler.post(Visitor::startedPresenceSession);
            }

        } else if (code == EventCode.EventVisitorVideoRequested) {
            setVideoModeFromEvent(e);
            // Prompts only while terms are not accepted and the agent asked for some video.
            // Without a SessionUI or a foreground activity, the request is only logged.
            if (!termsAccepted && videoMode != VideoMode.VideoOff) {
                SessionUI sessionUI = Glance.getSessionUIInstance();
                Activity currentContext = getContext();
                if (sessionUI != null && currentContext != null) {
                    // This will trigger the alert to prompt the visitor to accept sharing video
                    currentContext.runOnUiThread(() -> sessionUI.promptVisitorVideo(videoMode));
                } else {
                    LogInstrumentation.i(TAG, "Visitor video request, but there's no SessionUI implementation available, so we won't prompt the user");
                }
            }
        } else if (code == EventCode.EventPresenceConnected) {
            // Presence is connected, so cancel the timeout
            cancelConnectionTimeout();
            // Tells the agent that presence is up, with the fixed url value "root view".
            Map<String, String> data = new HashMap<>();
            data.put("url", "root view");
            signalAgent("presence", data);
        } else if (code == EventCode.EventPresenceConnectFail) {
            // Under the lock, stopOnFirstError and currentTimeout are read consistently with a
            // concurrent connect(). With no retry, presence is disconnected; otherwise the timer
            // is rearmed with the last timeout, which does nothing if one is still pending.
            synchronized (timeoutLock) {
                if (stopOnFirstError) {
                    LogInstrumentation.w(TAG, "Presence connection failure. Disconnect due to no retry policy");
                    AsyncTask.execute(PresenceInternal::Disconnect);
                } else {
                    startConnectionTimeout(currentTimeout);
                }
            }
        } else if (code == EventCode.EventPresenceDisconnected) {
            // Cancels the pending timer so it cannot fire Disconnect after presence has already
            // dropped.
            cancelConnectionTimeout();
        } else if (code == EventCode.EventPresenceStartSession || code == EventCode.EventPresenceShowTerms || code == EventCode.EventPresenceStartVideo) {
            if (Glance.isInSession()) {
                LogInstrumentation.d(TAG, "Could not start Presence because a visitor session is in progress.");
                // Ignore request to start a session
                return;
            }

            // Glance.startSession receives true only for EventPresenceStartSession; show-terms and
            // start-video pass false with the same params.
            final boolean startSession = code == EventCode.EventPresenceStartSession;

            /*
             * Prefer the value set via setTermsUrl() over the value received from presence.
             */
            termsUrl = !TextUtils.isEmpty(_termsUrl) ? _termsUrl : e.GetValue("termsurl");

            sessionKey = e.GetValue("sessionkey");
            // A missing or empty session key falls back to the visitor id.
            if (sessionKey == null || sessionKey.length() == 0) {
                sessionKey = Glance.getVisitorId();
            }

            setVideoModeFromEvent(e);
            SessionUI sessionUI = Glance.getSessionUIInstance();

            if (sessionUI != null) {

                // These params request presence start and terms display. They replace any earlier
                // start params before the session start is posted to the main thread.
                final StartParams params = new StartParams();
                params.setPresenceStart(true);
                params.setShowTerms(true);
                params.setKey(sessionKey);
                params.setVideo(videoMode);
                params.setTermsUrl(termsUrl);

                setStartParams(params);

                handler.post(()->Glance.startSession(params,startSession));
            } else {
                LogInstrumentation.i(TAG, "Show terms invoked via Presence, but there's no SessionUI implementation available, so we won't prompt the user.");
            }

        } else if (code == EventCode.EventSessionEnded) {
            // Resets per-session state, so the next video request prompts again and the terms
            // status starts fresh.
            termsAccepted = false;
            termsDisplayed = false;
            videoMode = VideoMode.VideoOff;
        }
    }

    /**
     * Called through the lifecycle adapter when the whole process goes to the background, telling
     * the agent the app is hidden.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        signalVisibility(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        signalVisibility(true);
    }
}
