/*
 * Stand-in for the screen-share SDK's missing DialogSessionMode.
 */
package net.selrofen.android;

public enum DialogSessionMode {
    START_SESSION,
    WAITING_FOR_AGENT
}
