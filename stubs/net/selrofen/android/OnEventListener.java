/*
 * Stand-in for the screen-share SDK's missing OnEventListener: what EventHandler hands the native core's events to.
 */
package net.selrofen.android;

public interface OnEventListener {
    void OnEvent(Event event);
}
