/*
 * Stand-in for the screen-share SDK's missing VisitorRequestedActionListener: what GlanceManager asks of the visitor.
 */
package net.selrofen.android;

public interface VisitorRequestedActionListener {
    void addVideo(VideoMode type);

    void addVideo(VideoMode type, boolean autoAcceptPermissions);

    void changeDisplay(int width, int height);

    StartParams getStartParams();
}
