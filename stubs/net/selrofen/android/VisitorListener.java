/*
 * Stand-in for the screen-share SDK's missing VisitorListener: told of every visitor event.
 */
package net.selrofen.android;

public interface VisitorListener {
    void onGlanceVisitorEvent(Event event);
}
