/*
 * Captures the foreground app's screen on a repeating basis and passes each frame, with mask
 * rectangles painted over it, to SDKObjectFactory's renderScreenShot. startRecording chooses
 * between two paths: asking ScreenCapturer for a bitmap every 200 ms, or mirroring the display
 * into an ImageReader through a MediaProjection virtual display. The projection path needs a
 * consent Intent, which is requested from the foreground activity; onPermissionSuccess and
 * onPermissionFailure take the outcome, and failure falls back to the bitmap path. Both handlers
 * run on the main looper, so frame delivery, pause/resume and focus tracking share state without
 * threads racing, apart from the lock taken on resume. When the app is inactive, sendScreenshot
 * sends a white placeholder with a label instead of the frame.
 */
package net.selrofen.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.List;

class ScreenCaptureManager implements ViewTreeObserver.OnWindowFocusChangeListener {
    /**
     * Notified from the bitmap path when a captured frame's size differs from the stored
     * mWidth/mHeight; null means nobody is told.
     */
    ScreenCaptureManagerListener screenCaptureManagerListener = null;

    interface ScreenCaptureManagerListener {
        void onCaptureSizeChanged(int width, int height);
    }

    private static final String TAG = "GlanceScreenCaptureManager";
    private static final String DEFAULT_MASK_COLOR = "#79cff4";
    private Context mContext = null;
    /**
     * mHandler runs the 200 ms capture loop, ImageReader callbacks and the placeholder path, while
     * mCaptureHandler runs masking and resume work. They are separate objects so each pause or
     * stop can clear one queue with removeCallbacksAndMessages(null) and leave the other
     * untouched.
     */
    private Handler mHandler = null;
    private Handler mCaptureHandler = null;
    /**
     * Held weakly so a finished activity can be collected; every use calls get() and skips the
     * work when it returns null.
     */
    private WeakReference<Activity> mForegroundActivity = null;
    private MediaProjection mMediaProjection = null;
    private boolean mStartedRecording = false;
    private String mDisplayName = null;
    private MediaProjectionManager mProjectionManager = null;
    private Intent mScreenshotPermission = null;
    private ImageReader mImageReader = null;
    private VirtualDisplay mVirtualDisplay = null;
    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Pause state read by sendScreenshot. mLastPausedAt is a wall-clock millisecond stamp used
     * with mIsPausedViaWebView to suppress placeholders for one second after a WebView pause.
     */
    private boolean mPauseRecording = false;
    private long mLastPausedAt = 0;
    private boolean mIsPausedViaWebView = false;
    /**
     * Color.WHITE is the "unresolved" marker: startRecording replaces it with the themed mask
     * color, and sendScreenshot turns a still-white value into 0 before drawing.
     */
    private int mMaskColor = Color.WHITE;
    private Bitmap mLastSavedBitmap = null;
    /**
     * Set by onPermissionSuccess and cleared by onPermissionFailure. It selects which path
     * stopRecording tears down and which pause rules sendScreenshot applies.
     */
    private boolean mIsCapturingWithMediaProjection = false;
    private boolean mCaptureEntireScreen = false;
    private boolean mMediaProjectionEnabled;
    /**
     * The non-decor window currently treated as an open dialog while the activity lacks focus.
     * This class registers itself as that window's focus listener, and clearWindowFocus
     * unregisters it.
     */
    private RootViewInfo systemDialogRootViewInfo = null;
    private boolean systemDialogHasFocus = false;
    /**
     * System.nanoTime() of the last focus regain, or 0 when the activity has lost focus.
     * handleWindowFocus uses it for a 500 ms settle delay.
     */
    private long lastWindowFocusedAt = 0;
    private boolean windowHasFocus = true;
    private Object lock = new Object();
    private boolean maskKeyboard = false;
    /**
     * Empty array passed to renderScreenShot for the placeholder frame, so no extra regions are
     * given with it.
     */
    private int[] blankMasks = new int[0];

    /**
     * Self-rescheduling capture tick: each run takes one screenshot and posts itself again in 200
     * ms. Once stopDefaultRecording clears mStartedRecording, the next run returns without
     * re-posting, which ends the loop even if a post survived.
     */
    private final Runnable mDefaultRecordingRunnable = () -> {
        if (!mStartedRecording)
            return;
        takeDefaultScreenshot();
        refireDefaultRecordingRunnable();
    };
    private Intent mediaProjectionIntent;

    public void resumeRecording() {
        // 1250 ms before capture restarts, giving the screen time to change after the pause ends.
        final int RESUME_RECORDING_DELAY = 1250;
        resumeRecording(RESUME_RECORDING_DELAY);
    }

    void sendScreenshot() {
        sendScreenshot(mLastSavedBitmap, mWidth, false);
    }

    private void sendScreenshot(Bitmap screenshot, int viewportWidth) {
        sendScreenshot(screenshot, viewportWidth, false);
    }

    public void resumeRecording(long resumeDelayMillis) {
        // Posted on mCaptureHandler, so a pauseRecording issued before the delay elapses removes
        // this resume along with any pending mask work.
        mCaptureHandler.postDelayed(() -> {
            synchronized (lock) {
                mPauseRecording = false;
                mIsPausedViaWebView = false;
                // On the projection path any dialog tracked before the pause is dropped, so
                // handleWindowFocus rebuilds that state from the current windows.
                if (mIsCapturingWithMediaProjection) {
                    clearWindowFocus();
                    final Activity activity = mForegroundActivity.get();
                    if (activity != null) {
                        final float curAlpha = activity.getWindow().getDecorView().getAlpha();
                        // Make an unnoticeable change to alpha to "refresh" the display, then restore it.
                        activity.getWindow().getDecorView()
                                .setAlpha(curAlpha - 0.01f);
                        // Restoring in a separate post lets one frame be drawn with the lowered
                        // alpha first, so the virtual display receives a changed frame and the
                        // ImageReader fires again.
                        mCaptureHandler.post(() -> activity.getWindow().getDecorView()
                                .setAlpha(curAlpha));
                    }
                }
            }
        }, resumeDelayMillis);
    }

    private void sendScreenshot(Bitmap screenshot, int viewportWidth, boolean maskNonViewport) {
        // Real frames go out when the app is active, or when the whole screen is mirrored through
        // the projection; otherwise the else branch sends a placeholder. Worked out case by case,
        // the inner test skips a frame: on the bitmap path when paused; on the projection path
        // without entire-screen capture when paused; on entire-screen projection only when paused
        // while the app is active, so a backgrounded app still streams while paused.
        if ((mIsCapturingWithMediaProjection && mCaptureEntireScreen) || GlanceManager.getInstance().isApplicationActive()) {
            // Skip frames while recording is paused
            if ((mIsCapturingWithMediaProjection || !mPauseRecording)
                    && (!mIsCapturingWithMediaProjection || !mCaptureEntireScreen || !mPauseRecording || !GlanceManager.getInstance().isApplicationActive())
                    && (!mIsCapturingWithMediaProjection || mCaptureEntireScreen || !mPauseRecording)) {
                // 0 is fully transparent, so with the default blend mode an unresolved white color
                // paints nothing over the masked areas.
                final int maskColor = mMaskColor == Color.WHITE ? 0 : mMaskColor;
                mCaptureHandler.post(() -> {
                    if (screenshot != null) {
                        Activity activity = mForegroundActivity.get();
                        // handleWindowFocus can veto the frame, for example during the half second
                        // after focus returns or while an untracked dialog holds focus.
                        if (activity != null && handleWindowFocus(activity)) {
                            final float scale = GlanceManager.getInstance().getCurrentScale();
                            // Masks are computed when the post runs, not when the frame arrived,
                            // so they reflect the activity's layout at drawing time.
                            GlanceMask masks[] = MaskManager.getInstance().getMaskArray(scale, activity, maskKeyboard, mIsCapturingWithMediaProjection && !mCaptureEntireScreen);
                            for (GlanceMask mask : masks) {
                                drawMaskToBitmap(screenshot, mask, maskColor);
                            }

                            SDKObjectFactory.getInstance().renderScreenShot(screenshot, viewportWidth, maskNonViewport, maskColor, new int[0]);
                        }
                    }
                });
            }
        } else {
            // Placeholder path: a fresh white bitmap of viewportWidth by the frame's height with a
            // label wrapped and centred in the lower half. It is sent with maskNonViewport set and
            // then recycled, so renderScreenShot must not keep it.
            mHandler.post(() -> {
                if (screenshot != null) {
                    final int bitmapHeight = screenshot.getHeight();
                    Bitmap maskedScreenshotBitmap = Bitmap.createBitmap(viewportWidth, // Width
                            bitmapHeight, // Height
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(maskedScreenshotBitmap);
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.WHITE);
                    paint.setAntiAlias(true);
                    final Rect bounds = new Rect(0, 0, viewportWidth, bitmapHeight);
                    canvas.drawRect(bounds, paint);
                    Context context = mForegroundActivity.get();
                    String maskLabel = "";
                    if (context != null) {
                        maskLabel = context.getString(R.string.glance_background_suspend_mask_label);
                    }
                    TextPaint textPaint = new TextPaint();
                    textPaint.setAntiAlias(true);
                    textPaint.setColor(Color.BLACK);
                    // Moving the origin to half the height puts the label's first line at the
                    // vertical middle; the StaticLayout then wraps it to viewportWidth.
                    canvas.translate(0, bitmapHeight / 2f);
                    StaticLayout sl = new StaticLayout(maskLabel, textPaint, viewportWidth, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
                    sl.draw(canvas);
                    // For example, with a WebView pause stamped 400 ms ago the placeholder is
                    // withheld; at 1000 ms or later, or for an ordinary pause, it is sent.
                    if (!mIsPausedViaWebView || mLastPausedAt <= 0 || (System.currentTimeMillis() - mLastPausedAt) >= 1000)
                        SDKObjectFactory.getInstance().renderScreenShot(maskedScreenshotBitmap, viewportWidth, true, Color.WHITE, blankMasks);
                    maskedScreenshotBitmap.recycle();
                }
            });
        }
    }

    /**
     * Returns whether the current frame may be sent, and tracks which dialog window is on top.
     * Only projection capture without entire-screen mode is affected; every other mode returns
     * true.
     */
    private boolean handleWindowFocus(Activity activity) {
        if (mIsCapturingWithMediaProjection && !mCaptureEntireScreen) {
            if (activity.hasWindowFocus()) {
                // First frame after the activity regains focus: drop any dialog tracking and start
                // the 500 ms settle window.
                if (!windowHasFocus) {
                    clearWindowFocus();
                    windowHasFocus = true;
                    lastWindowFocusedAt = System.nanoTime();
                }
                // Give the window half a second to settle after regaining focus before recording again.
                if (lastWindowFocusedAt > 0 && System.nanoTime() - lastWindowFocusedAt < 500_000_000) {
                    return false;
                }
            } else {
                // Activity has lost focus: mark it and zero the timestamp so the next regain
                // restarts the settle delay.
                windowHasFocus = false;
                lastWindowFocusedAt = 0;
                Point capturedScreenSize = GlanceManager.getCaptureScreenSize(activity, true);
                Rect bounds = new Rect(0, 0, capturedScreenSize.x, capturedScreenSize.y);
                // Root views within the captured screen bounds; fewer than two means no separate
                // dialog window is visible, and the frame is dropped.
                List<RootViewInfo> rootViews = FieldHelper.getInstance().getRootViews(activity, bounds, mDisplayName);
                if (rootViews.size() >= 2) {
                    boolean dialogOpened = false;
                    // Walks from the end of the list and takes the first window that is not the
                    // activity's decor view as the dialog. dialogOpened stops later windows from
                    // replacing it.
                    for (int i = rootViews.size() - 1; i >= 0; i--) {
                        RootViewInfo rootView = rootViews.get(i);
                        if (!dialogOpened && !rootView.view.equals(activity.getWindow().getDecorView())) {
                            // A different dialog from the one being tracked: drop the old
                            // listener, and the next check starts tracking this one.
                            if (systemDialogRootViewInfo != null && !rootView.view.equals(systemDialogRootViewInfo.view)) {
                                clearWindowFocus();
                            }
                            if (systemDialogRootViewInfo == null) {
                                systemDialogRootViewInfo = rootView;
                                systemDialogHasFocus = true;
                                // Focus changes of the dialog window now arrive in
                                // onWindowFocusChanged, which updates systemDialogHasFocus.
                                rootView.view.getViewTreeObserver().addOnWindowFocusChangeListener(this);
                            }
                            dialogOpened = true;
                        }
                    }
                    if (!dialogOpened) {
                        clearWindowFocus();
                    }
                    // The frame passes when no dialog is tracked or the tracked dialog holds
                    // focus. A tracked dialog that has lost focus drops the frame.
                    if (systemDialogRootViewInfo == null) {
                        return true;
                    } else if (systemDialogHasFocus) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Unregisters the listener before clearing the reference; nulling it first would leave this
     * object attached to the dialog's ViewTreeObserver.
     */
    private void clearWindowFocus() {
        if (systemDialogRootViewInfo != null) {
            systemDialogRootViewInfo.view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
        systemDialogRootViewInfo = null;
        systemDialogHasFocus = false;
    }

    public ScreenCaptureManager(Context context, Activity foregroundActivity, boolean mediaProjectionEnabled, boolean captureEntireScreen) {
        mContext = context;
        mForegroundActivity = new WeakReference<>(foregroundActivity);
        mCaptureEntireScreen = captureEntireScreen;
        mMediaProjectionEnabled = mediaProjectionEnabled;
        mHandler = new Handler(Looper.getMainLooper());
        mCaptureHandler = new Handler(Looper.getMainLooper());
    }

    @SuppressLint("WrongConstant")
    private void createVirtualDisplay() {
        if (mForegroundActivity.get() == null)
            return;
        setUpDimensions();
        final float scale = GlanceManager.getInstance().getCurrentScale();

        if (mImageReader != null) {
            mImageReader.close();
        }
        final int scaledWidth = (int) (mWidth * scale), scaledHeight = (int) (mHeight * scale);
        // Holds at most two images, so the listener has to close each one it acquires or the
        // reader stops delivering frames.
        mImageReader = ImageReader.newInstance(scaledWidth, scaledHeight, PixelFormat.RGBA_8888, 2);
        if (mMediaProjection != null && mImageReader != null) {
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("screencast", scaledWidth, scaledHeight, DisplayMetrics.DENSITY_DEFAULT, DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, mImageReader.getSurface(), null, mHandler);
            mImageReader.setOnImageAvailableListener(new ImageAvailableListener(), mHandler);
            // A new stop callback is registered for each display and remembers that display, so
            // callbacks left from earlier displays can recognise themselves as stale in onStop.
            mMediaProjection.registerCallback(new MediaProjectionStopCallback(mVirtualDisplay), mHandler);
        }
    }

    /**
     * Fills the mask rectangle in the given color, then draws the mask label in black, scaled to
     * fit the rectangle's width and centred on the label point.
     */
    private static void drawMaskToBitmap(Bitmap imageToMask, GlanceMask mask, int maskColor) {
        // Create the canvas
        Canvas canvas = new Canvas(imageToMask);

        // Draw the rect to mask
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        final int color = maskColor;
        paint.setColor(color);
        paint.setAntiAlias(true);
        final Rect maskRect = new Rect(mask.getRect());
        canvas.drawRect(maskRect, paint);

        // Write the label
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        setTextSizeForWidth(textPaint, maskRect.width(), 15f, mask.getLabel());
        float textWidth = textPaint.measureText(mask.getLabel());
        // Subtracting half of descent plus ascent centres the glyphs vertically: with ascent -14
        // and descent 4 the baseline lands 5 px below getLabelY().
        canvas.drawText(mask.getLabel(), mask.getLabelX() - textWidth / 2, mask.getLabelY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /**
     * Static accessors give the listener and callback inner classes access to the manager's fields
     * through an explicit instance.
     */
    static Handler getHandler(ScreenCaptureManager mThis) {
        return mThis.mHandler;
    }

    static int getHeight(ScreenCaptureManager mThis) {
        return mThis.mHeight;
    }

    static MediaProjection getMediaProjection(ScreenCaptureManager mThis) {
        return mThis.mMediaProjection;
    }

    static VirtualDisplay getVirtualDisplay(ScreenCaptureManager mThis) {
        return mThis.mVirtualDisplay;
    }

    static int getWidth(ScreenCaptureManager mThis) {
        return mThis.mWidth;
    }

    static void setHeight(ScreenCaptureManager mThis, int mHeight) {
        mThis.mHeight = mHeight;
    }

    static void setLastSavedBitmap(ScreenCaptureManager mThis, Bitmap bitmap) {
        mThis.mLastSavedBitmap = bitmap;
    }

    /**
     * Measures the text at originalTextSize and scales the size linearly to fit desiredWidth,
     * never growing it. For example, text 300 px wide at 15 with a 100 px target becomes size 5; a
     * 20 px wide text stays at 15.
     */
    private static void setTextSizeForWidth(Paint paint, float desiredWidth, float originalTextSize, String text) {
        final float testTextSize = originalTextSize;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        // Font size is directly proportional to width measurement.
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();

        // Set the paint for that size, never larger than the original size.
        paint.setTextSize(desiredTextSize > testTextSize ? testTextSize : desiredTextSize);
    }

    /**
     * Posts the tick on mHandler, which is the queue stopDefaultRecording clears.
     */
    private void refireDefaultRecordingRunnable() {
        final int CAPTURE_INTERVAL = 200;
        mHandler.postDelayed(mDefaultRecordingRunnable, CAPTURE_INTERVAL);
    }

    /**
     * Launches the system screen-capture consent screen from the foreground activity with request
     * code 1. Nothing happens if the service or activity is unavailable.
     */
    private void requestScreenshotPermission() {
        mProjectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (mProjectionManager != null) {
            Activity activity = mForegroundActivity.get();
            if (activity != null) {
                activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), 1);
            }
        }
    }

    private void setUpDimensions() {
        Point realSize = new Point();
        Activity activity = mForegroundActivity.get();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);
            mWidth = realSize.x;
            mHeight = realSize.y;
        }
    }

    /**
     * With a stored consent Intent, stops any current projection and obtains a new one from a
     * clone of the Intent, keeping the stored copy intact for later reuse. Without one, or when
     * any RuntimeException is thrown here, consent is requested again.
     */
    private void setUpMediaProjectionRecording() {
        try {
            if (mScreenshotPermission != null) {
                if (mMediaProjection != null)
                    mMediaProjection.stop();
                mMediaProjection = null;
                if (mProjectionManager == null) {
                    mProjectionManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                }
                mMediaProjection = mProjectionManager.getMediaProjection(Activity.RESULT_OK, (Intent) mScreenshotPermission.clone());
                startMediaProjectionRecording();
            } else {
                requestScreenshotPermission();
            }
        } catch (RuntimeException e) {
            requestScreenshotPermission();
        }
    }

    /**
     * releaseBitmaps is posted before the first tick, which is delayed 200 ms, so it runs ahead of
     * the first capture on the same looper.
     */
    private void startDefaultRecording() {
        mStartedRecording = true;
        mHandler.post(ScreenCapturer::releaseBitmaps);
        refireDefaultRecordingRunnable();
    }

    /**
     * Frames then arrive through ImageAvailableListener rather than a timer.
     */
    private void startMediaProjectionRecording() {
        mStartedRecording = true;
        createVirtualDisplay();
    }

    private void stopDefaultRecording() {
        mStartedRecording = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Tears down in order: display, reader, the service started by startRecording, and then the
     * projection. Each field is nulled so later calls see the stopped state.
     */
    private void stopMediaProjectionRecording() {
        mStartedRecording = false;
        if (mVirtualDisplay != null)
            mVirtualDisplay.release();
        mVirtualDisplay = null;
        if (mImageReader != null)
            mImageReader.close();
        mImageReader = null;
        if (mediaProjectionIntent != null) {

            mContext.stopService(mediaProjectionIntent);
            mediaProjectionIntent = null;

        }


        if (mMediaProjection != null) {
            mMediaProjection.stop();

        }
        mMediaProjection = null;
    }

    /**
     * Asks ScreenCapturer for one bitmap of the foreground activity. A successful bitmap becomes
     * mLastSavedBitmap and updates the stored size; sendScreenshot is called either way and
     * ignores a null bitmap.
     */
    private void takeDefaultScreenshot() {
        final Activity foregroundActivity = mForegroundActivity.get();
        if (foregroundActivity != null) {
            ScreenCapturer.grabScreen(foregroundActivity, mDisplayName, new ScreenCapturer.GrabScreenCallback() {
                public void onBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (screenCaptureManagerListener != null) {
                            // The old size is compared before it is overwritten, so the listener
                            // hears about the change exactly on the frame where it happens.
                            if (getWidth(ScreenCaptureManager.this) != bitmap.getWidth()
                                    || getHeight(ScreenCaptureManager.this) != bitmap.getHeight())
                                screenCaptureManagerListener.onCaptureSizeChanged(bitmap.getWidth(), bitmap.getHeight());
                        }
                        setLastSavedBitmap(ScreenCaptureManager.this, bitmap);
                        setWidth(ScreenCaptureManager.this, bitmap.getWidth());
                        setHeight(ScreenCaptureManager.this, bitmap.getHeight());
                    }
                    sendScreenshot(bitmap, getWidth(ScreenCaptureManager.this));
                }

                public void onError(Exception ex) {
                    if (BuildConfig.DEBUG_LOGS)
                        LogInstrumentation.w(TAG, "Error while trying to request screen bitmap", ex);
                }

                public void onError(int error) {
                    LogInstrumentation.e(TAG, String.format("Error while trying to request screen bitmap - code %d", error));
                }

                @Override
                public void onError(String errorMessage) {
                    if (BuildConfig.DEBUG_LOGS)
                        LogInstrumentation.w(TAG, String.format("Error while trying to request screen bitmap - %s", errorMessage));
                }
            });
        }
    }

    static void setWidth(ScreenCaptureManager mThis, int mWidth) {
        mThis.mWidth = mWidth;
    }

    static void forwardScreenshot(ScreenCaptureManager mThis, Bitmap bitmap, int width) {
          mThis.sendScreenshot(bitmap, width);
    }

    public void activityChanged(Activity activity) {
        mForegroundActivity = new WeakReference<>(activity);
    }

    /**
     * Builds a white full-size bitmap with a centred label: the pause label when the app is active
     * and Visitor reports a pause, otherwise the suspend label. Returns null until a size is
     * known; the caller owns the new bitmap.
     */
    public Bitmap getHiddenBitmap() {
        final int width = mWidth, height = mHeight;
        if (width == 0 || height == 0)
            return null;

        Bitmap maskedScreenshotBitmap = Bitmap.createBitmap(width, // Width
                height, // Height
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(maskedScreenshotBitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        final Rect bounds = new Rect(0, 0, width, height);
        canvas.drawRect(bounds, paint);
        Context context = mForegroundActivity.get();
        String maskLabel = "";
        if (context != null) {
            maskLabel = context.getString(GlanceManager.getInstance().isApplicationActive() && Visitor.isPaused() ? R.string.glance_background_pause_mask_label : R.string.glance_background_suspend_mask_label);
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        canvas.translate(0, height / 2f);
        StaticLayout sl = new StaticLayout(maskLabel, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        sl.draw(canvas);
        return maskedScreenshotBitmap;
    }

    public boolean isRecording() {
        return mStartedRecording;
    }

    public void maskKeyboard(boolean maskKeyboard) {
        this.maskKeyboard = maskKeyboard;
    }

    /**
     * Consent refused: fall back to the bitmap path for the rest of the session.
     */
    public void onPermissionFailure() {
        mIsCapturingWithMediaProjection = false;
        startDefaultRecording();
    }

    /**
     * The Intent is kept so updateScreenSize and later restarts can obtain a projection without
     * asking again.
     */
    public void onPermissionSuccess(Intent screenshotPermission) {
        mScreenshotPermission = screenshotPermission;
        mIsCapturingWithMediaProjection = true;
        setUpMediaProjectionRecording();
    }

    /**
     * Receives focus changes of the tracked dialog window. The stamp feeds the settle delay once
     * the activity itself regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        systemDialogHasFocus = hasFocus;
        lastWindowFocusedAt = System.nanoTime();
    }

    /**
     * Clears mCaptureHandler so masked frames already queued and any pending resume are discarded.
     * The mHandler capture loop keeps running, and sendScreenshot drops its frames while paused.
     */
    public void pauseRecording() {
        mCaptureHandler.removeCallbacksAndMessages(null);
        mIsPausedViaWebView = false;
        mPauseRecording = true;
        mLastPausedAt = System.currentTimeMillis();
    }

    /**
     * Same as pauseRecording, but marks the pause as WebView-driven, which holds back the
     * placeholder for one second.
     */
    public void pauseRecordingViaWebView() {
        mCaptureHandler.removeCallbacksAndMessages(null);
        mIsPausedViaWebView = true;
        mPauseRecording = true;
        mLastPausedAt = System.currentTimeMillis();
    }

    public void setScreenCaptureManagerListener(ScreenCaptureManagerListener screenCaptureManagerListener) {
        this.screenCaptureManagerListener = screenCaptureManagerListener;
    }

    public void startRecording(String displayName) {
        mDisplayName = displayName;
        // Resolved on the first start only; afterwards mMaskColor is no longer white unless the
        // resource itself is white.
        if (mMaskColor == Color.WHITE) {
            Activity activity = mForegroundActivity.get();
            mMaskColor = (activity != null) ? ContextCompat.getColor(activity, R.color.glance_color_mask) : Color.parseColor(DEFAULT_MASK_COLOR);
        }
        // The timer path is used only when projection is disabled and entire-screen capture is
        // off; either flag selects the projection path.
        if (!mMediaProjectionEnabled && !mCaptureEntireScreen) {
            startDefaultRecording();
        } else {
            // On Android 10 and later a service is started before the projection is obtained,
            // replacing any earlier one from a previous start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (mediaProjectionIntent != null) {
                    mContext.stopService(mediaProjectionIntent);
                }
                mediaProjectionIntent = new Intent(mContext, GlanceMediaProjectionService.class);
                mContext.startService(mediaProjectionIntent);
            }
            setUpMediaProjectionRecording();
        }
    }

    /**
     * The path is chosen by mIsCapturingWithMediaProjection, which is set only once consent
     * resolves. The service started for projection is stopped on either branch.
     */
    public void stopRecording() {
        if (mIsCapturingWithMediaProjection) {
            stopMediaProjectionRecording();
        } else {
            stopDefaultRecording();
            if (mediaProjectionIntent != null) {
                mContext.stopService(mediaProjectionIntent);
                mediaProjectionIntent = null;
            }
        }
    }

    /**
     * The display is always released. On the projection path it is rebuilt at the new size when
     * consent is stored, or projection setup restarts when no manager was ever obtained.
     */
    public void updateScreenSize() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }
        mVirtualDisplay = null;
        if (mIsCapturingWithMediaProjection) {
            if (mProjectionManager == null) {
                setUpMediaProjectionRecording();
            } else if (mScreenshotPermission != null) {
                createVirtualDisplay();
            }
        }
    }

    @Instrumented
    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader imageReader) {
            final Runtime runtime = Runtime.getRuntime();
            final long allocated = runtime.totalMemory() - runtime.freeMemory();
            final long availableMemory = runtime.maxMemory() - allocated;
            final float scale = GlanceManager.getInstance().getCurrentScale();
            // Estimated frame size: for 1080x2400 at scale 0.5, 1080*2400*4*0.5 gives 5,184,000
            // bytes, compared with the heap still available to the app.
            final long bytesNeeded = (long) (getWidth(ScreenCaptureManager.this) * getHeight(ScreenCaptureManager.this) * 4 * scale);

            if (bytesNeeded > availableMemory) {
                // The skipped image is still acquired and closed; leaving it in the two-slot
                // reader would block further frames.
                Image nothing = imageReader.acquireLatestImage();
                if (nothing != null)
                    nothing.close();
                LogInstrumentation.d(TAG, String.format("Not enough memory to capture screen - availableMemory=%d | bitmapMemory=%d", availableMemory, bytesNeeded));
                return;
            }

            Image image = null;
            Bitmap thumbnail = null;
            boolean isImage = false;

            try {
                if ((image = imageReader.acquireLatestImage()) != null) {
                    Image.Plane[] planes = image.getPlanes();
                    ByteBuffer buffer = planes[0].getBuffer();
                    int pixelStride = planes[0].getPixelStride();
                    int rowStride = planes[0].getRowStride();
                    // Rows can be wider than the image: with a 540 px width, pixelStride 4 and
                    // rowStride 2176, padding is 16 bytes. The bitmap is made 4 px wider so
                    // copyPixelsFromBuffer gets a buffer-shaped target.
                    int rowPadding = rowStride - pixelStride * (int) (mWidth * scale);
                    thumbnail = Bitmap.createBitmap((int) (mWidth * scale) + rowPadding / pixelStride, (int) (mHeight * scale), // Height
                            Bitmap.Config.ARGB_8888);

                    thumbnail.copyPixelsFromBuffer(buffer);
                    isImage = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (image != null) {
                    image.close();
                }
                if (isImage) {
                    // The unpadded width is passed as the viewport width, so the extra padding
                    // columns lie outside it. A frame that threw during the copy is not sent.
                    sendScreenshot(thumbnail, (int) (mWidth * scale));
                }
            }
        }
    }

    @Instrumented
    private class MediaProjectionStopCallback extends MediaProjection.Callback {
        private final VirtualDisplay mStopCallbackVirtualDisplay;

        public MediaProjectionStopCallback(VirtualDisplay virtualDisplay) {
            mStopCallbackVirtualDisplay = virtualDisplay;
        }

        @Override
        public void onStop() {
            // A stop seen by a callback whose display was replaced or already cleared only
            // unregisters itself, so a stale callback cannot stop the current recording.
            if ((mVirtualDisplay == null) || (mStopCallbackVirtualDisplay != mVirtualDisplay)) {
                getHandler(ScreenCaptureManager.this).post(() -> {
                    final MediaProjection mediaProjection = getMediaProjection(ScreenCaptureManager.this);
                    if (mediaProjection != null) {
                        mediaProjection.unregisterCallback(MediaProjectionStopCallback.this);
                    }
                });
                return;
            }

            // For the live display, unregisters and stops recording on the main looper, skipping
            // the stop if the display was already released meanwhile.
            getHandler(ScreenCaptureManager.this).post(() -> {
                LogInstrumentation.d(TAG, "MediaProjectionStopCallback");
                final MediaProjection mediaProjection = getMediaProjection(ScreenCaptureManager.this);
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(MediaProjectionStopCallback.this);
                }
                if (ScreenCaptureManager.getVirtualDisplay(ScreenCaptureManager.this) != null) {
                    LogInstrumentation.d(TAG, "MediaProjectionStopCallback release");
                    stopRecording();
                }
            });
        }
    }
}
