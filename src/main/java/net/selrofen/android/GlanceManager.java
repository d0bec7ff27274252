/*
 * Coordinates a screen-sharing session for the app as one process-wide instance. It follows the
 * foreground activity through activity lifecycle callbacks and derives the capture size from it.
 * startRecording creates the ScreenCaptureManager and OverlayManager and reports a scaled display
 * size to either the visitor listener or the host session. Recording is paused and resumed on
 * activity changes, and on configuration changes a 100 ms retry loop waits for the display size to
 * settle. getInstance must first be called with an Activity, and setIsVisitorSession or
 * setHostSession should be set before startRecording, because its size reports go to one of them.
 */
package net.selrofen.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Instrumented
final class GlanceManager implements ScreenCaptureManager.ScreenCaptureManagerListener, LifecycleObserver {

    /**
     * The single instance, assigned only in getInstance and only when an Activity is supplied.
     */
    private static GlanceManager mGlanceManager;

    private final Application mApplication;
    private ComponentCallbacks mComponentCallbacks;
    private boolean mCaptureEntireScreen = false;
    private boolean mMediaProjectionEnabled = false;
    /**
     * Held weakly so this long-lived manager does not keep an activity alive; every
     * onActivityResumed replaces it, and get() may return null once the activity is gone.
     */
    private WeakReference<Activity> mForegroundActivity;
    private String mApplicationName;
    /**
     * Last capture size in pixels, compared in screenSizeChanged so that a size is reported only
     * when it really differs.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean mIsGlanceInited = false;
    private SessionUI mSessionUIInstance;
    /**
     * Zero means no custom view; restartAgentVideo forwards only a non-zero id.
     */
    private int mCustomSessionViewId = 0;
    /**
     * The class is kept so getSessionUIInstance can build a fresh instance after stopRecording
     * drops the old one.
     */
    private Class<? extends SessionUI> mSessionUI;

    private OverlayManager mOverlayManager;
    private ScreenCaptureManager mScreenCaptureManager;
    /**
     * Both handlers run on the main looper; mTimeoutHandler carries only the size-check retries,
     * so clearing it cannot drop other work.
     */
    private Handler mHandler;
    private Handler mTimeoutHandler;
    /**
     * Raised on each activity resume and lowered on each pause, so it counts the activities
     * currently resumed.
     */
    private int mActiveActivityCount = 0;
    private HostSession mHostSession;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    private boolean mIsVisitorSession = false;
    private VisitorRequestedActionListener visitorListener;

    /**
     * Factor turning pixel size into the reported display size; it stays 0.5 until startRecording
     * derives it from the display params and density.
     */
    private float currentScale = 0.5F;
    /**
     * Process foreground state, switched by the ON_STOP and ON_START observers below.
     */
    private boolean active = true;
    private boolean maskKeyboard = false;
    /**
     * Set when an activity is destroyed for recreation, consumed by the next resume and then reset
     * to false.
     */
    private boolean mIsActivityChangingConfigurations = false;
    private boolean mIsWebViewLoading = false;

    /**
     * With no activity supplied, this returns null until an instance has been created through an
     * overload that passes one.
     */
    public static GlanceManager getInstance() {
        return getInstance(null, null);
    }

    static GlanceManager getInstance(Activity activity) {
        return getInstance(null, activity);
    }

    public static GlanceManager getInstance(VisitorRequestedActionListener visitorListener) {
        return getInstance(visitorListener, null);
    }

    /**
     * On an existing instance only a non-null listener replaces the stored one, so passing null
     * keeps the earlier listener. Creation needs an activity, whose main looper also drives the
     * retry handler.
     */
    static GlanceManager getInstance(VisitorRequestedActionListener visitorListener, Activity activity) {
        if (mGlanceManager != null) {
            if (visitorListener != null) {
                mGlanceManager.visitorListener = visitorListener;
            }
            return mGlanceManager;
        }
        if (activity != null) {
            mGlanceManager = new GlanceManager(activity);
            mGlanceManager.mTimeoutHandler = new Handler(activity.getMainLooper());
            if (visitorListener != null) {
                mGlanceManager.visitorListener = visitorListener;
            }
            return mGlanceManager;
        }
        return null;
    }

    /**
     * mApplication is assigned before setUpActivityMonitor because that method registers its
     * callbacks on it.
     */
    private GlanceManager(Activity activity) {
        setForgroundActivity(activity);
        this.mApplication = activity.getApplication();

        this.mHandler = new Handler(activity.getMainLooper());
        Config.getInstance().init(activity);

        setUpActivityMonitor();

        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // With no label resource, the application label is read from nonLocalizedLabel instead of
        // resources, or from the package name when no label is declared at all.
        mApplicationName = stringId == 0 ? (applicationInfo.nonLocalizedLabel != null ? applicationInfo.nonLocalizedLabel.toString() : applicationInfo.packageName) : activity.getString(stringId);

        final GlanceManager self = this;

        // The lifecycle observer is added through a post to the main looper, because
        // ProcessLifecycleOwner's registry expects addObserver on the main thread whatever thread
        // built this manager.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ProcessLifecycleOwner.get().getLifecycle().addObserver(self);
            }
        });
    }

    /**
     * Measures the current foreground activity on the non-media-projection path.
     */
    public Point getCaptureScreenSize() {
        return getCaptureScreenSize(mForegroundActivity.get(), false);
    }

    @NonNull
    static Point getCaptureScreenSize(Activity activity, boolean isMediaProjectionEnabled) {
        Point screenSize = new Point();
        if (isMediaProjectionEnabled) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            screenSize.x = displayMetrics.widthPixels;
            screenSize.y = displayMetrics.heightPixels;
        }
        return screenSize;
    }

    public SessionUI getSessionUIInstance() {
        return getSessionUIInstance(null);
    }

    /**
     * Builds the instance lazily from the stored class on the first call and afterwards only
     * pushes non-null params into it. The result is still null when no class was set or
     * construction failed.
     */
    public SessionUI getSessionUIInstance(StartParams sessionParams) {
        if (mSessionUIInstance == null) {
            setSessionUIImplementation(mSessionUI, sessionParams);
        } else if (sessionParams != null) {
            mSessionUIInstance.setSessionParams(sessionParams);
        }
        return mSessionUIInstance;
    }

    /**
     * These static accessors, which take the instance explicitly, are how the lifecycle and
     * configuration callbacks below read and write this manager's state.
     */
    static int getActiveActivityCount(GlanceManager instance) {
        return instance.mActiveActivityCount;
    }

    static boolean isActivityChangingConfigurations(GlanceManager instance) {
        return instance.mIsActivityChangingConfigurations;
    }

    static boolean getWebViewLoading(GlanceManager instance) {
        return instance.mIsWebViewLoading;
    }

    /**
     * Goes through the singleton, and the result is null when no capture manager exists yet.
     */
    public static Bitmap getHiddenBitmap() {
        return GlanceManager.getInstance().getHiddenBitmapFromScreenCaptureManager();
    }

    static OverlayManager getOverlayManager(GlanceManager instance) {
        return instance.mOverlayManager;
    }

    static ScreenCaptureManager getScreenCaptureManager(GlanceManager instance) {
        return instance.mScreenCaptureManager;
    }

    static SessionUI getSessionUI(GlanceManager instance) {
        return instance.mSessionUIInstance;
    }

    static void setActiveActivityCount(GlanceManager instance, int activeActivityCount) {
        instance.mActiveActivityCount = activeActivityCount;
    }

    static void setActivityChangingConfigurations(GlanceManager instance, boolean changingConfigurations) {
        instance.mIsActivityChangingConfigurations = changingConfigurations;
    }

    static void callScreenSizeChangedWithCheck(GlanceManager instance, Boolean isLandscape) {
        instance.screenSizeChangedWithCheck(isLandscape);
    }

    static void updateForegroundActivity(GlanceManager instance, Activity activity) {
        instance.setForgroundActivity(activity);
    }

    /**
     * Returns true once the size is settled, whether or not it changed, and false when the caller
     * should retry or no session or capture manager exists. Example: with isLandscape true and a
     * measured 1080x2340, x is below y, so the size is taken as stale and false is returned.
     */
    private boolean screenSizeChanged(Boolean isLandscape) {
        if ((mHostSession == null && !mIsVisitorSession) || mScreenCaptureManager == null) {
            return false;
        }
        Activity a = mForegroundActivity.get();
        if (a != null) {
            Point newScreenSize = getCaptureScreenSize(a, mMediaProjectionEnabled);
            // A configuration change can arrive before the display reports its new size. A size
            // whose shape contradicts the reported orientation is therefore treated as not ready
            // yet. A square size passes either way, and a null orientation or multi-window mode
            // skips this check.
            if (isLandscape != null
                    && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && a.isInMultiWindowMode())
                    && ((newScreenSize.x < newScreenSize.y && isLandscape)
                    || (newScreenSize.x > newScreenSize.y && !isLandscape))) {
                // If size changed does't match orientation, return false
                return false;
            }
            // On a change, the stored size is updated, the capture manager is told, and the scaled
            // size is reported: 1080x2340 at currentScale 0.5 becomes 540x1170.
            if (mScreenWidth != newScreenSize.x || mScreenHeight != newScreenSize.y) {
                mScreenWidth = newScreenSize.x;
                mScreenHeight = newScreenSize.y;
                mScreenCaptureManager.updateScreenSize();
                if (mIsVisitorSession) {
                    visitorListener.changeDisplay((int) (mScreenWidth * currentScale), (int) (mScreenHeight * currentScale));
                } else {
                    mHostSession.ChangeDisplay((int) (mScreenWidth * currentScale), (int) (mScreenHeight * currentScale));
                }
            }
            return true;
        }
        // With the activity gone no size can be measured, so false makes the caller retry.
        return false;
    }

    /**
     * Retries every 100 ms until screenSizeChanged returns true and then resumes recording, so
     * recording stays paused while the display is mid-change.
     */
    private void screenSizeChangedWithCheck(Boolean isLandscape) {
        // Clears every pending callback and message on mTimeoutHandler, so at most one retry chain
        // runs. Only retries are posted to this handler, so nothing else pending is dropped.
        mTimeoutHandler.removeCallbacksAndMessages(null);
        if (screenSizeChanged(isLandscape)) {
            if (mScreenCaptureManager != null) {
                mScreenCaptureManager.resumeRecording();
            }
        } else {
            // The lambda captures isLandscape, so every retry checks against the orientation of
            // the configuration change that started the chain.
            mTimeoutHandler.postDelayed(() -> screenSizeChangedWithCheck(isLandscape), 100);
        }
    }

    private void setForgroundActivity(Activity activity) {
        this.mForegroundActivity = new WeakReference<>(activity);
    }

    /**
     * Registered once from the constructor. Only destroy, pause and resume have bodies; the other
     * callbacks are deliberately empty.
     */
    private void setUpActivityMonitor() {
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogInstrumentation.d("GlanceManager", "onActivityDestroyed");
                // Read at destroy time so the next resume can tell the session UI whether this is
                // the same screen being recreated.
                final boolean activityChangingConfigurations = activity.isChangingConfigurations();
                setActivityChangingConfigurations(GlanceManager.this, activityChangingConfigurations);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                GlanceManager instance = GlanceManager.this;
                // Each pause lowers the count and pauses capture, and the following resume raises
                // the count and may resume capture.
                setActiveActivityCount(instance, getActiveActivityCount(instance) - 1);
                ScreenCaptureManager screenCaptureManager = getScreenCaptureManager(GlanceManager.this);
                if (screenCaptureManager != null) {
                    screenCaptureManager.pauseRecording();
                }
                LogInstrumentation.d("GlanceManager", "onActivityPaused, count: " + getActiveActivityCount(GlanceManager.this));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setActiveActivityCount(GlanceManager.this, getActiveActivityCount(GlanceManager.this) + 1);
                LogInstrumentation.d("GlanceManager", "Clearing timer, count: " + getActiveActivityCount(GlanceManager.this));
                // The foreground activity is updated first so the session UI, capture manager and
                // overlay all get the new activity.
                updateForegroundActivity(GlanceManager.this, activity);
                SessionUI sessionUI = getSessionUI(GlanceManager.this);
                if (sessionUI != null) {
                    sessionUI.onActivityChanged(activity, isActivityChangingConfigurations(GlanceManager.this));
                }
                ScreenCaptureManager screenCaptureManager = getScreenCaptureManager(GlanceManager.this);
                if (screenCaptureManager != null) {
                    screenCaptureManager.activityChanged(activity);
                    // While a web view load is in progress, recording stays paused after the
                    // activity switch.
                    if (!getWebViewLoading(GlanceManager.this)) {
                        getScreenCaptureManager(GlanceManager.this).resumeRecording();
                    }
                }
                final OverlayManager overlayManager = getOverlayManager(GlanceManager.this);
                if (overlayManager != null) {
                    overlayManager.activityChanged(activity);
                }
                // Cleared last, so the recreation flag reaches only the first resume after a
                // configuration-driven destroy.
                setActivityChangingConfigurations(GlanceManager.this, false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        };

        mApplication.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Called from startRecording and unregistered in stopRecording, so configuration changes are
     * handled only while recording.
     */
    private void setupOrientationChangeMonitor() {
        mComponentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Every orientation other than landscape, including undefined, is treated as not
                // landscape.
                boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                ScreenCaptureManager screenCaptureManager = getScreenCaptureManager(GlanceManager.this);
                if (screenCaptureManager != null) {
                    // Recording stays paused until screenSizeChangedWithCheck sees a size that
                    // matches the new orientation and resumes it.
                    screenCaptureManager.pauseRecording();
                }
                callScreenSizeChangedWithCheck(GlanceManager.this, isLandscape);
            }

            @Override
            public void onLowMemory() {
                SDKObjectFactory.getInstance().onLowMemoryGL();
            }
        };
        mApplication.registerComponentCallbacks(mComponentCallbacks);
    }

    /**
     * Does nothing without a session UI. It first hides the dialog, then tries the presence
     * visitor's live video mode and falls back to the start params' video. When neither gives a
     * mode other than VideoOff, it shows the widget instead of adding video.
     */
    public void agentConnected() {
        if (mSessionUIInstance != null) {
            mSessionUIInstance.hideSessionDialog();

            final VideoMode videoMode = PresenceVisitor.getVideoMode();
            LogInstrumentation.d("GlanceSDK", String.format("PRESENCE VIDEO MODE >>>>> %s", videoMode));
            if (PresenceVisitor.isConnected() && videoMode != null && videoMode != VideoMode.VideoOff) {
                visitorListener.addVideo(videoMode);
            } else {
                StartParams startParams = visitorListener.getStartParams();
                VideoMode startParamVideo;
                if (startParams != null) {
                    startParamVideo = startParams.getVideo();
                } else {
                    startParamVideo = null;
                }
                LogInstrumentation.d("GlanceSDK", String.format("START PARAMS VIDEO MODE >>>>> %s", startParamVideo));
                if (startParamVideo == null || startParamVideo == VideoMode.VideoOff) {
                    mSessionUIInstance.showWidget();
                    return;
                }
                visitorListener.addVideo(startParamVideo);
            }
        }
    }

    /**
     * Closes the overlay viewer if present, marks agent video off in the session UI and then tells
     * VideoViewerManager the viewing ended.
     */
    public void closeVideoViewer() {
        if (mOverlayManager != null) {
            mOverlayManager.closeVideoViewer();
        }
        if (mSessionUIInstance != null) {
            mSessionUIInstance.changeAgentVideoState(false);
        }
        VideoViewerManager.getInstance().ended();
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    public int getCustomSessionViewId() {
        return mCustomSessionViewId;
    }

    public WeakReference<Activity> getForegroundActivity() {
        return mForegroundActivity;
    }

    public Bitmap getHiddenBitmapFromScreenCaptureManager() {
        if (mScreenCaptureManager != null) {
            return mScreenCaptureManager.getHiddenBitmap();
        }
        return null;
    }


    /**
     * Reports VIEWER as the default before any overlay manager exists.
     */
    public OverlayManager.ViewerMode getViewerMode() {
        return mOverlayManager != null ? mOverlayManager.getViewerMode() : OverlayManager.ViewerMode.VIEWER;
    }


    void hideAgentViewer() {
        if (mOverlayManager != null) {
            mOverlayManager.hideShowSession();
        }
        if (mSessionUIInstance != null) {
            mSessionUIInstance.changeAgentVideoState(false);
        }
    }


    public boolean isApplicationActive() {
        return active;
    }

    /**
     * False whenever no capture manager exists yet.
     */
    boolean isRecording() {
        return mScreenCaptureManager != null && mScreenCaptureManager.isRecording();
    }

    boolean isVisitorSession() {
        return mIsVisitorSession;
    }

    boolean isWebViewLoading() {
        return mIsWebViewLoading;
    }

    /**
     * The setting is stored as well, so a capture manager created later by startRecording receives
     * the same value.
     */
    public void maskKeyboard(boolean maskKeyboard) {
        this.maskKeyboard = maskKeyboard;
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.maskKeyboard(maskKeyboard);
        }
    }

    /**
     * Called by ScreenCaptureManager. The size is forwarded unchanged, with no currentScale
     * applied, and dropped when neither a visitor session nor a host session is set.
     */
    @Override
    public void onCaptureSizeChanged(int width, int height) {
        if (mIsVisitorSession) {
            visitorListener.changeDisplay(width, height);
        } else if (mHostSession != null) {
            mHostSession.ChangeDisplay(width, height);
        }
    }

    /**
     * On moving to the background, one screenshot is sent through the capture manager and the app
     * is marked inactive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        active = false;
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.sendScreenshot();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        active = true;
    }

    /**
     * Falls back to the non-media-projection path. Passing null to screenSizeChanged skips the
     * orientation check, so the size is re-measured at once and reported if it differs.
     */
    void onPermissionFailure() {
        mCaptureEntireScreen = false;
        mMediaProjectionEnabled = false;
        screenSizeChanged(null);
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.onPermissionFailure();
        }
    }

    void onPermissionSuccess(Intent data) {
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.onPermissionSuccess(data);
        }
    }

    void pauseRecording() {
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.pauseRecording();
        }
    }

    void pauseRecordingViaWebView() {
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.pauseRecordingViaWebView();
        }
    }

    /**
     * The overlay is created lazily from the foreground activity, and the custom view id is
     * applied before showing the session.
     */
    public void restartAgentVideo() {
        Activity activity = mForegroundActivity.get();

        if (mOverlayManager == null && activity != null) {
            mOverlayManager = new OverlayManager(mApplication, activity);
        }

        if (mCustomSessionViewId != 0) {
            mOverlayManager.setCustomSessionViewId(mCustomSessionViewId);
        }

        mOverlayManager.showSession();
    }

    void resumeRecording() {
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.resumeRecording();
        }
    }

    void resumeRecording(long delay) {
        if (mScreenCaptureManager != null) {
            mScreenCaptureManager.resumeRecording(delay);
        }
    }

    void setCursorBitmap(Bitmap cursorBitmap) {
        if (mOverlayManager != null) {
            mOverlayManager.setCursorBitmap(cursorBitmap);
        }
    }

    public void setCustomSessionViewId(int customSessionViewId) {
        mCustomSessionViewId = customSessionViewId;
    }

    void setHostSession(HostSession hostSession) {
        mHostSession = hostSession;
    }

    void setIsVisitorSession(boolean isVisitorSession) {
        mIsVisitorSession = isVisitorSession;
    }

    /**
     * A non-null class replaces the stored one, but an instance is built only when none exists,
     * through the public (Context, Activity, StartParams) constructor. Any reflection failure,
     * including an exception thrown inside that constructor, is logged and leaves the instance
     * null.
     */
    public void setSessionUIImplementation(Class<? extends SessionUI> sessionUI, StartParams sessionParams) {
        if (sessionUI != null) {
            mSessionUI = sessionUI;
        }
        if (mSessionUIInstance == null && mSessionUI != null) {
            try {
                Class<?> implementationClass = Class.forName(mSessionUI.getName());
                Constructor<?> constructor = implementationClass.getConstructor(Context.class, Activity.class, StartParams.class);
                constructor.setAccessible(true);
                mSessionUIInstance = (SessionUI) constructor.newInstance(mApplication.getApplicationContext(), mForegroundActivity.get(), sessionParams);
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException | InvocationTargetException | NoSuchMethodException e) {
                LogInstrumentation.e("GlanceManager", "could not instantiate the given SessionUI .class: " + e.getMessage());
            }
        }
    }

    void setWebViewLoading(boolean webViewLoading) {
        mIsWebViewLoading = webViewLoading;
    }

    void showAgentViewer() {
        if (mOverlayManager != null) {
            mOverlayManager.showSession();
        }
        if (mSessionUIInstance != null) {
            mSessionUIInstance.changeAgentVideoState(true);
        }
    }

    /**
     * Builds default StartParams in which only the capture-entire-screen flag is set.
     */
    void startRecording(boolean captureEntireScreen) {
        StartParams startParams = new StartParams();
        startParams.setCaptureEntireScreen(captureEntireScreen);
        startRecording(startParams);
    }

    /**
     * Does nothing when the foreground activity is gone. Otherwise it measures the display,
     * derives the scale, reports the display size, builds and starts the capture manager, starts
     * the overlay, starts orientation monitoring and keeps the screen on.
     */
    void startRecording(final StartParams startParams) {
        final Activity forgroundActivity = mForegroundActivity.get();
        if (forgroundActivity != null) {
            final DisplayMetrics metrics = new DisplayMetrics();
            forgroundActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            mCaptureEntireScreen = startParams.isCaptureEntireScreen();
            // Capturing the entire screen forces media projection on, which also selects the
            // getRealSize path for measuring.
            mMediaProjectionEnabled = startParams.isMediaProjectionEnabled() || mCaptureEntireScreen;
            Point screenRealSize = getCaptureScreenSize(forgroundActivity, mMediaProjectionEnabled);
            mScreenWidth = screenRealSize.x;
            mScreenHeight = screenRealSize.y;

            float scale = startParams.getDisplayParams().getScale();
            float density = metrics.density;
            // Dividing by density when it is at least 1 shrinks the reported size on dense
            // screens. Example: scale 0.5 and density 2.0 give 0.25, so 1080x2340 is reported as
            // 270x585, while the library is initialised with 540x1170 and density 2.0.
            currentScale = scale * (density >= 1.0 ? 1.0f / density : 1.0f);
            SDKObjectFactory.getInstance()
                    .glanceLibraryInitDisplay((int) (screenRealSize.x * scale), (int) (screenRealSize.y * scale), metrics.density);

            if (mIsVisitorSession) {
                visitorListener.changeDisplay((int) (mScreenWidth * currentScale), (int) (mScreenHeight * currentScale));
            } else {
                mHostSession.ChangeDisplay((int) (mScreenWidth * currentScale), (int) (mScreenHeight * currentScale));
            }

            // A new capture manager is made on every call and given the keyboard mask and this
            // listener before it starts.
            mScreenCaptureManager = new ScreenCaptureManager(mApplication, forgroundActivity,
                    mMediaProjectionEnabled, mCaptureEntireScreen);
            mScreenCaptureManager.maskKeyboard(maskKeyboard);
            mScreenCaptureManager.setScreenCaptureManagerListener(this);
            // An existing overlay manager is reused; one is created only if none exists yet.
            if (mOverlayManager == null) {
                mOverlayManager = new OverlayManager(mApplication, forgroundActivity);
            }
            mOverlayManager.startRecording();

            String displayName = startParams.getDisplayParams().getDisplayName();
            mScreenCaptureManager.startRecording(displayName);

            setupOrientationChangeMonitor();

            // Posted to the main looper so the window change runs on the UI thread whatever thread
            // called this.
            mHandler.post(() -> forgroundActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }
    }

    /**
     * Passes restartAgentVideo to the session UI as the action to run once agent video connects.
     */
    void startShowingAgentVideo() {
        Activity activity = mForegroundActivity.get();

        if (mOverlayManager == null && activity != null) {
            mOverlayManager = new OverlayManager(mApplication, activity);
        }

        if (mSessionUIInstance != null) {
            mSessionUIInstance.onAgentVideoConnected(this::restartAgentVideo);
        }
    }

    /**
     * When there is no overlay and no live activity to build one from, the request is dropped.
     */
    public void startVideoViewer(String url, final int id) {
        Activity activity = mForegroundActivity.get();

        if (mOverlayManager == null && activity != null) {
            mOverlayManager = new OverlayManager(mApplication, activity);
        }

        if (mOverlayManager != null) {
            mOverlayManager.startVideoViewer(url, id);
        }
    }

    /**
     * The flag clear and the teardown are posted to the same main-looper handler, so they run in
     * that order. The capture and overlay managers stay referenced after stopping, while the
     * session UI is dropped so the next getSessionUIInstance builds a fresh one.
     */
    void stopRecording() {
        Activity forgroundActivity = mForegroundActivity.get();
        if (forgroundActivity != null) {
            mHandler.post(() -> forgroundActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
        }

        mHandler.post(() -> {
            if (mScreenCaptureManager != null) {
                mScreenCaptureManager.stopRecording();
            }
            if (mOverlayManager != null) {
                mOverlayManager.stopRecording();
            }
            if (mSessionUIInstance != null) {
                mSessionUIInstance.hide();
                mSessionUIInstance = null;
            }

            // Pairs with the registration made in setupOrientationChangeMonitor during
            // startRecording.
            if (mComponentCallbacks != null) {
                mApplication.unregisterComponentCallbacks(mComponentCallbacks);
            }
        });
    }

    /**
     * Stops showing the overlay session and marks agent video off in the session UI, each only
     * when present.
     */
    void stopShowing() {
        if (mOverlayManager != null) {
            mOverlayManager.stopShowSession();
        }
        if (mSessionUIInstance != null) {
            mSessionUIInstance.changeAgentVideoState(false);
        }
    }
}
