/*
 * Stand-in for the screen-share SDK's missing OverlayManager: the session's overlays over the app (the agent's
 * cursor and the agent video viewer). They show what an agent does, and with no agent and no server here nothing is
 * drawn; only whether the viewer is shown or hidden is kept.
 */
package net.selrofen.android;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

class OverlayManager {
    enum ViewerMode {
        VIEWER,
        HIDDEN
    }

    private ViewerMode viewerMode = ViewerMode.VIEWER;

    OverlayManager(Application application, Activity activity) {
    }

    void activityChanged(Activity activity) {
    }

    void startRecording() {
    }

    void stopRecording() {
    }

    void showSession() {
        viewerMode = ViewerMode.VIEWER;
    }

    void hideShowSession() {
        viewerMode = ViewerMode.HIDDEN;
    }

    void stopShowSession() {
    }

    ViewerMode getViewerMode() {
        return viewerMode;
    }

    void setCustomSessionViewId(int viewId) {
    }

    void setCursorBitmap(Bitmap bitmap) {
    }

    void startVideoViewer(String url, int id) {
    }

    void closeVideoViewer() {
    }
}
