/*
 * Stand-in for the screen-share SDK's missing OverlayManager: the session's overlays over the app (the "sharing"
 * border, the agent's cursor and the agent video viewer). These show what the agent does, and with no agent and no
 * server here nothing is drawn: it keeps their state only.
 */
package net.selrofen.android;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

class OverlayManager {
    enum ViewerMode {
        VIEWER,
        HIDDEN
    }

    private WeakReference<Activity> activity;
    private boolean recording;
    private boolean showing;
    private ViewerMode viewerMode = ViewerMode.VIEWER;
    private int customSessionViewId;
    private Bitmap cursorBitmap;
    private String videoViewerUrl;

    OverlayManager(Application application, Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    void activityChanged(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    void startRecording() {
        recording = true;
    }

    void stopRecording() {
        recording = false;
        showing = false;
    }

    void showSession() {
        showing = true;
        viewerMode = ViewerMode.VIEWER;
    }

    void hideShowSession() {
        viewerMode = ViewerMode.HIDDEN;
    }

    void stopShowSession() {
        showing = false;
    }

    ViewerMode getViewerMode() {
        return viewerMode;
    }

    void setCustomSessionViewId(int viewId) {
        customSessionViewId = viewId;
    }

    void setCursorBitmap(Bitmap bitmap) {
        cursorBitmap = bitmap;
    }

    void startVideoViewer(String url, int id) {
        videoViewerUrl = url;
        showing = true;
    }

    void closeVideoViewer() {
        videoViewerUrl = null;
    }
}
