package net.selrofen.android;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavascriptInterface from the masking script in the WebView back to the Glance SDK.
 */
@Instrumented
public class GlanceWebViewJavascriptInterface implements ViewTreeObserver.OnScrollChangedListener, VisitorListener, View.OnTouchListener {
    /**
     * Pauses recording on touch, scroll and script calls while a session is active. After a quiet
     * period it asks the page script to reprocess its nodes. Reported masks are applied on the
     * main thread, and then recording resumes.
     */
    private static final String TAG = "GlanceWebViewMasking";

    private final WebView webView;

    // Delay-timer that checks, after a pause, whether the page nodes should be reprocessed
    private Timer pauseTimer;
    private TimerTask currentPauseTimerTask;
    private Handler mHandler;

    /**
     * Wall-clock milliseconds of the latest pause and resume, compared in doRunTimer.
     */
    private volatile long lastPause;
    private volatile long lastResume;
    private boolean isWaitingForProcessNodes;
    private boolean sessionActive;

    public void pauseWithTimer() {
        pauseWithTimer(1000);
    }

    /**
     * Each call cancels the pending task, so only the last call of a burst fires, the given delay
     * after it.
     */
    public synchronized void pauseWithTimer(long milliseconds) {
        if(!sessionActive)
            return;

        pause();
        lastPause = System.currentTimeMillis();

        if(currentPauseTimerTask != null) {
            currentPauseTimerTask.cancel();
        }

        currentPauseTimerTask = new TimerTask() {
            @Override
            public void run() {
                doRunTimer();
            }
        };
        pauseTimer.schedule(currentPauseTimerTask, milliseconds);
    }

    /**
     * @param webView - The WebView that Glance is recording
     */
    public GlanceWebViewJavascriptInterface(WebView webView) {
        this.webView = webView;
        // With a null WebView the timer and handler stay null and no visitor listener is added.
        // Visitor events therefore can never set sessionActive, and pauseWithTimer never reaches
        // the null timer.
        if(webView == null) {
            LogInstrumentation.e(TAG, "Cannot initialize GlanceWebViewJavascriptInterface with null WebView");
            return;
        }

        pauseTimer = new Timer();
        currentPauseTimerTask = null;
        // The session state is read before the listener is registered, so a session that already
        // exists is picked up.
        sessionActive = isSessionInitiallyActive();
        isWaitingForProcessNodes = false;
        lastPause = 0;
        lastResume = 0;
        mHandler = new Handler(Looper.getMainLooper());

        webView.setOnTouchListener(this);
        webView.setOnScrollChangeListener((view, v1, v2, v3, v4) -> pauseWithTimer());

        // Listen for visitor events to track whether a session is active
        Visitor.addListener( this);
    }


    /**
     * Runs on the main thread. The flag is set only for the span of this call and is cleared once
     * loadUrl returns.
     */
    private void doInvokeProcessNodes() {
        LogInstrumentation.d(TAG, "invokeProcessNodes");
        if(webView == null) {
            LogInstrumentation.e(TAG, "webView is null");
            return;
        }

        if(isWaitingForProcessNodes)
            return;
        isWaitingForProcessNodes = true;

        pause();

        webView.loadUrl("javascript:window.glanceSdkMasking_reprocess();");

        isWaitingForProcessNodes = false;
    }

    /**
     * Runs on the timer thread. It reprocesses only when at least 1000 ms have passed since the
     * last pause, no resume came after that pause, and no reprocess is in progress. For example, a
     * pause at t=5000 qualifies at t=6000, but a resume at t=5500 prevents it.
     */
    private void doRunTimer() {
        long now = System.currentTimeMillis();

        // If it wouldn't be too soon for another Glance pause and
        // More recent pause than other recent resume
        // And not already waiting for processNodes

        if (now - lastPause >= 1000 &&
                (lastResume <= lastPause) &&
                !isWaitingForProcessNodes) {
            invokeProcessNodes();
        }
    }

    /**
     * Static accessors to private state and steps. setSessionActiveOf is used from the Runnable in
     * onGlanceVisitorEvent.
     */
    static void setSessionActiveOf(GlanceWebViewJavascriptInterface gwvji, boolean val) {
        gwvji.sessionActive = val;
    }

    static void runTimerOf(GlanceWebViewJavascriptInterface gwvji) {
        gwvji.doRunTimer();
    }

    static void invokeProcessNodesOf(GlanceWebViewJavascriptInterface gwvji) {
        gwvji.doInvokeProcessNodes();
    }

    /**
     *
     * @return panning offset based onWebView location and screen density
     */
    private Point getOffset() {
        // The WebView's screen position is divided by density when the density is at least 1, so
        // it can be added to the coordinates the script reports. For example, (0, 240) at density
        // 3.0 gives (0, 80).
        int[] loc = new int[2];
        webView.getLocationOnScreen(loc);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)webView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float deviceIndependentDPI = displayMetrics.density;
        float hack = 1.0f;

        if(deviceIndependentDPI >= 1.0f) {
            hack = 1.0f / deviceIndependentDPI;
        }
        return new Point((int)(loc[0]*hack), (int)(loc[1]*hack));
    }

    /**
     *
     * @return True if there is already an active session when the class is initialized
     */
    private boolean isSessionInitiallyActive() {
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null) {
            return manager.isVisitorSession();
        }
        return false;
    }


    /**
     * Detected DOM objects that should be masked by the receiver logging.
     * @param coords  JSON array of the elements that will be masked, with their selector, label and coordinates
     *
     * @throws JSONException if the input is not a valid JSON array
     */
    @JavascriptInterface
    public void detectedViews(String coords) throws JSONException {
        // Called from the page script off the main thread. An element whose coordinates fail to
        // parse is skipped. A missing qs, label or coordinates key throws out of the whole call,
        // and no masks are then applied. Masks are replaced and recording resumed on the main
        // thread.
        if(!sessionActive)
            return;

        pause();
        LogInstrumentation.d(TAG, "detectedViews " + coords);

        JSONArray jsonObject = new JSONArray(coords);
        ArrayList<GlanceMask> masks = new ArrayList<>();

        for (int i = 0; i < jsonObject.length(); i++) {
            JSONObject object = (JSONObject) jsonObject.get(i);

            // Log the view element that we found
            String qs = object.getString("qs");
            String label = object.getString("label");
            String coordinates = object.getString("coordinates");

            LogInstrumentation.d(TAG, "found element:");
            LogInstrumentation.d(TAG, qs + label + coordinates);

            Point offset = getOffset();
            try {
                JSONObject obj = new JSONObject(coordinates);

                int left = (int)(obj.getDouble("left") + offset.x);
                int top = (int)(obj.getDouble("top") + offset.y);
                int right = (int)(obj.getDouble("right") + offset.x);
                int bottom = (int)(obj.getDouble("bottom") + offset.y);

                GlanceMask mask = new GlanceMask(left, top, right, bottom, label);
                masks.add(mask);

            } catch(Throwable t) {
                LogInstrumentation.d(TAG, "error: " + t);
            }
        } // end for

        if (mHandler != null) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    MaskManager.getInstance().replaceWebViewMasks(masks);
                    resume();
                }
            });
        } else {
            LogInstrumentation.e(TAG, "handler is null");
        }
    } // end detectedViews()

    @JavascriptInterface
    public void hidden() {
    }

    /**
     * Posts a request to reprocess the nodes on the page to find all HTML elements which can be masked.
     */
    public void invokeProcessNodes() {
        // Posted to the main thread because WebView.loadUrl must be called there, and doRunTimer
        // calls this from the timer thread.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doInvokeProcessNodes();
                }
            });
        } else {
            LogInstrumentation.e(TAG, "Handler is null");
        }
    }

    @JavascriptInterface
    public void mutation(String data) {
        LogInstrumentation.d(TAG, "mutation: " + data);
    }

    public void onDestroy() {
        // With sessionActive false, pause, resume and pauseWithTimer do nothing afterwards.
        Visitor.removeListener(this);
        sessionActive = false;

        // Remove all WebView masks
        MaskManager.getInstance().removeWebViewMasks();

        if(webView != null) {
            webView.setOnTouchListener( null );
            webView.setOnScrollChangeListener(null);
            pauseTimer.cancel();
        } else {
            LogInstrumentation.e(TAG, "webView is null");
        }
    }

    /**
     * Update the current sessionActive state and reset/initialize the session when the Visitor connects.
     * @param event   The current Visitor event
     */
    @Override
    public void onGlanceVisitorEvent(final Event event) {
        // Handled on the main thread. A session or presence connection activates masking and
        // triggers a reprocess. Session end deactivates masking and clears the WebView masks.
        // Other codes are ignored.
        if (mHandler != null) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventCode ec = event.getCode();

                    if (ec == EventCode.EventConnectedToSession || ec == EventCode.EventPresenceConnected) { // Established a (new) session
                        setSessionActiveOf(GlanceWebViewJavascriptInterface.this, true);
                        invokeProcessNodes();
                    }
                    if (ec == EventCode.EventSessionEnded) {
                        setSessionActiveOf(GlanceWebViewJavascriptInterface.this, false);
                        MaskManager.getInstance().removeWebViewMasks();
                    }
                }
            });
        } else {
            LogInstrumentation.e(TAG, "Handler is null");
        }
    }

    @Override
    public void onScrollChanged() {
        pauseWithTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        pauseWithTimer();
        return false;
    }

    /**
     * Pause the recording via the WebView JavascriptInterface
     */
    @JavascriptInterface
    public void pause() {
        if(!sessionActive)
            return;

        LogInstrumentation.d(TAG, "pause");
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null)
            manager.pauseRecordingViaWebView();
    }

    @JavascriptInterface
    public void resume() {
        // Recording resumes after 1250 ms only if the WebView is not loading and no reprocess is
        // in progress. Otherwise pauseWithTimer pauses again and retries in 1000 ms. Setting
        // lastResume cancels a pending reprocess in doRunTimer.
        if(!sessionActive)
            return;

        lastResume = System.currentTimeMillis();
        LogInstrumentation.d(TAG, "resume");
        GlanceManager manager = GlanceManager.getInstance();
        if(manager != null && !manager.isWebViewLoading() && !isWaitingForProcessNodes)
            manager.resumeRecording(1250);
        else
            pauseWithTimer(1000);

    }
}
