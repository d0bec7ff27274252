/*
 * Stand-in for the screen-share SDK's missing VideoViewerManager: it looks after the agent video viewer, which needs
 * the video client (kept out of the build) and the server; none runs here, so ending it has nothing to stop.
 */
package net.selrofen.android;

class VideoViewerManager {
    private static final VideoViewerManager instance = new VideoViewerManager();

    static VideoViewerManager getInstance() {
        return instance;
    }

    void ended() {
    }
}
