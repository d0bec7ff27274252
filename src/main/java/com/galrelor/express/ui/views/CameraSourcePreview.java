/*
 * Camera preview container that hosts a SurfaceView and starts a CameraSource on it. Starting is
 * deferred: start only records the request, and startIfReady runs the camera once the surface
 * exists, triggered from surfaceCreated and from every layout. Layout sizes the children to cover
 * the view while keeping the preview's aspect ratio. An optional GraphicOverlay receives the
 * preview size, oriented to match the screen. stop halts the source but keeps it, and release
 * frees it.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.galrelor.lumber.Lumber;

import java.io.IOException;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";
    private Context mContext;
    private SurfaceView mSurfaceView;
    /**
     * Set by start and cleared once the camera actually starts, so each request starts the camera
     * at most once.
     */
    private boolean mStartRequested;
    private boolean mSurfaceAvailable;
    private CameraSource mCameraSource;

    private GraphicOverlay mOverlay;


    /**
     * Size the children are laid out at, which can exceed the view so the preview covers it.
     */
    private int mFullPreviewHeight;
    private int mFullPreviewWidth;



    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mStartRequested = false;
        mSurfaceAvailable = false;

        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceStateCallback());
        addView(mSurfaceView);
    }


    private class SurfaceStateCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            requestLayout();
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The surface may arrive after start, so the pending start is retried here.
            mSurfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException e) {
                Lumber.e(new BreadcrumbError(e, "Could not start camera source."));
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceAvailable = false;
        }
    }

    /**
     * Any orientation other than portrait, including undefined, counts as landscape.
     */
    private boolean isPortraitMode() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }

        Timber.d("isPortraitMode returning false by default");
        return false;
    }

    public void start(CameraSource cameraSource) throws IOException {
        // A null source stops the current one, and then the stored source becomes null, so nothing
        // starts.
        if (cameraSource == null) {
            stop();
        }

        mCameraSource = cameraSource;

        if (mCameraSource != null) {
            mStartRequested = true;
            startIfReady();
        }
    }

    public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
        // The overlay is stored before starting so that startIfReady can configure it.
        mOverlay = overlay;
        start(cameraSource);
    }

    public int getFullPreviewHeight() {
        return mFullPreviewHeight;
    }

    public int getFullPreviewWidth() {
        return mFullPreviewWidth;
    }

    private void startIfReady() throws IOException {
        if (mStartRequested && mSurfaceAvailable) {
            mStartRequested = false;
            mCameraSource.start(mSurfaceView.getHolder());

            if (mOverlay != null) {
                Size previewSize = mCameraSource.getPreviewSize();
                // Short and long sides are taken separately and then ordered for the screen. For
                // example, a 1280×720 preview gives (720, 1280) in portrait and (1280, 720) in
                // landscape.
                int height = Math.min(previewSize.getWidth(), previewSize.getHeight());
                int width = Math.max(previewSize.getWidth(), previewSize.getHeight());
                if (isPortraitMode()) {
                    mOverlay.setCameraInfo(height, width, mCameraSource.getCameraFacing());
                } else {
                    mOverlay.setCameraInfo(width, height, mCameraSource.getCameraFacing());
                }
                mOverlay.clear();
            }

        }
        
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;

        // Without a source preview size, it falls back to the view's long side by short side.
        int previewWidth = Math.max(width, height);
        int previewHeight = Math.min(width, height);
        if (mCameraSource != null) {
            Size size = mCameraSource.getPreviewSize();
            if (size != null) {
                previewWidth = size.getWidth();
                previewHeight = size.getHeight();
            }
        }

        // Swap width and height sizes when in portrait
        if (isPortraitMode()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }

        // Scales the preview to the view's height and to its width, then keeps whichever covers
        // both dimensions. For example, a 1080×2000 portrait view with a 720×1280 preview first
        // gives 1125×1920; the height is short, so the result is 1125×2000.
        mFullPreviewWidth = (int) (height / (float) previewHeight * previewWidth);
        mFullPreviewHeight = (int) (width / (float) previewWidth * previewHeight);

        if (mFullPreviewHeight < height) {
            mFullPreviewHeight = height;
            mFullPreviewWidth = (int) (height / (float) previewHeight * previewWidth);
        } else if (mFullPreviewWidth < width) {
            mFullPreviewWidth = width;
            mFullPreviewHeight = (int) (width / (float) previewWidth * previewHeight);
        }

        final int layoutWidth = mFullPreviewWidth;
        final int layoutHeight = mFullPreviewHeight;

        // Every child starts at the top-left corner, so any overflow extends past the right or
        // bottom edge.
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight);
        }

        try {
            // Each layout retries a pending start in case the surface became available first.
            startIfReady();
        } catch (IOException e) {
            Lumber.e(new BreadcrumbError(e, "Could not start camera source."));
        }
    }

    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    /**
     * Clearing the reference makes later stop and release calls do nothing until start supplies a
     * new source.
     */
    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

}
