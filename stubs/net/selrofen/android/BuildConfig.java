/*
 * Stand-in for the screen-share SDK's missing BuildConfig.
 */
package net.selrofen.android;

public final class BuildConfig {
    public static final boolean DEBUG_LOGS = false;
    public static final String VERSION_NAME = "stand-in";
}
