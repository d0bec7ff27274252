/*
 * Stand-in for the screen-share SDK's missing SDKObjectFactory: the Java door to the native library (set-up, display
 * size, rendering a captured frame for the session). Frames go to the stand-in core, VisitorInternal.
 */
package net.selrofen.android;

import android.content.Context;
import android.graphics.Bitmap;

class SDKObjectFactory {
    private static final SDKObjectFactory instance = new SDKObjectFactory();

    private boolean initialized;
    private int displayWidth;
    private int displayHeight;
    private float displayDensity;

    static SDKObjectFactory getInstance() {
        return instance;
    }

    synchronized void glanceLibraryInit(Context context, Config config) {
        initialized = true;
    }

    synchronized void glanceLibraryInitDisplay(int width, int height, float density) {
        displayWidth = width;
        displayHeight = height;
        displayDensity = density;
    }

    /** Hands the masked frame to the session. */
    void renderScreenShot(Bitmap screenshot, int viewportWidth, boolean maskNonViewport, int maskColor, int[] masks) {
        if (initialized && screenshot != null && !screenshot.isRecycled()) {
            VisitorInternal.frameRendered();
        }
    }

    void onLowMemoryGL() {
    }
}
