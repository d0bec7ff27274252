/*
 * Stand-in for the screen-share SDK's missing HostSession (the native core's host-side session). This app only
 * shares as a visitor, so no host session is ever set up and nothing is told of its display.
 */
package net.selrofen.android;

class HostSession {
    void ChangeDisplay(int width, int height) {
    }
}
