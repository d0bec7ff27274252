/*
 * Stand-in for the screen-share SDK's missing ScreenCapturer: grabs the app's screen by drawing its windows' root
 * views, each at its place, into a new bitmap of the display's size.
 */
package net.selrofen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

class ScreenCapturer {
    interface GrabScreenCallback {
        void onBitmap(Bitmap bitmap);

        void onError(Exception ex);

        void onError(int error);

        void onError(String errorMessage);
    }

    static void grabScreen(Activity activity, String displayName, GrabScreenCallback callback) {
        try {
            Point size = GlanceManager.getCaptureScreenSize(activity, false);
            if (size.x <= 0 || size.y <= 0) {
                callback.onError("The display has no size");
                return;
            }
            List<RootViewInfo> rootViews = FieldHelper.getInstance().getRootViews(activity, new Rect(0, 0, size.x, size.y), displayName);
            Bitmap bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (RootViewInfo root : rootViews) {
                int saved = canvas.save();
                canvas.translate(root.rect.left, root.rect.top);
                root.view.draw(canvas);
                canvas.restoreToCount(saved);
            }
            callback.onBitmap(bitmap);
        } catch (RuntimeException | OutOfMemoryError e) {
            callback.onError(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }
    }

    /** Each grab makes its own bitmap, handed over to the caller, so this capturer keeps none to release. */
    static void releaseBitmaps() {
    }
}
