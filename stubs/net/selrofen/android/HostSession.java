/*
 * Stand-in for the screen-share SDK's missing HostSession (native host-side session); this app only shares as a
 * visitor, so it only keeps the display size it is told.
 */
package net.selrofen.android;

class HostSession {
    private int width;
    private int height;

    void ChangeDisplay(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
