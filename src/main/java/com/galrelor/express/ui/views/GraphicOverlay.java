/*
 * Draws graphics over a camera preview, with graphics added and removed from any thread. mLock
 * guards the graphic set and the camera info. onDraw holds it while it recomputes the scale
 * factors from view size over preview size and draws each graphic. Graphics call scaleX and
 * translateX during their own draw, so the factors they see are the ones just computed.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.vision.CameraSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Draws graphics over a camera preview. Each graphic gives its positions in preview coordinates;
 * scaleX/scaleY and translateX/translateY map them onto this view, mirrored for the front camera.
 */
public class GraphicOverlay extends View {
    /**
     * Held during onDraw as well, so an add or remove waits for a drawing pass to finish.
     */
    private final Object mLock = new Object();
    private int mPreviewWidth;
    private float mWidthScaleFactor = 1.0f;
    private int mPreviewHeight;
    private float mHeightScaleFactor = 1.0f;
    private int mFacing = CameraSource.CAMERA_FACING_BACK;
    /**
     * Kept in insertion order, so graphics are drawn in the order they were added. Adding the same
     * graphic twice keeps one.
     */
    private final Set<Graphic> mGraphics = new LinkedHashSet<>();

    public abstract static class Graphic {
        private final GraphicOverlay mOverlay;

        public Graphic(GraphicOverlay overlay) {
            mOverlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * mOverlay.mWidthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * mOverlay.mHeightScaleFactor;
        }

        public float translateX(float x) {
            if (mOverlay.mFacing == CameraSource.CAMERA_FACING_FRONT) {
                // For the front camera, x is measured from the right edge, which mirrors the
                // preview.
                return mOverlay.getWidth() - scaleX(x);
            }
            return scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            // postInvalidate can be called from any thread, unlike invalidate.
            mOverlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (mLock) {
            mGraphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(Graphic graphic) {
        synchronized (mLock) {
            mGraphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * A copy, in the order the graphics were added.
     */
    public List<Graphic> getAll() {
        synchronized (mLock) {
            return new ArrayList<>(mGraphics);
        }
    }

    /**
     * Sizes in preview pixels. When either is 0, onDraw keeps the previous scale factors.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (mLock) {
            mPreviewWidth = previewWidth;
            mPreviewHeight = previewHeight;
            mFacing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (mLock) {
            if (mPreviewWidth != 0 && mPreviewHeight != 0) {
                // For example, a 1080-px-wide view over a 480-px preview gives a factor of 2.25.
                mWidthScaleFactor = (float) getWidth() / (float) mPreviewWidth;
                mHeightScaleFactor = (float) getHeight() / (float) mPreviewHeight;
            }
            for (Graphic graphic : mGraphics) {
                graphic.draw(canvas);
            }
        }
    }
}
