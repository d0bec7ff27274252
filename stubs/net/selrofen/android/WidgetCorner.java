/*
 * Stand-in for the screen-share SDK's missing WidgetCorner.
 */
package net.selrofen.android;

public enum WidgetCorner {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

    /** The corner as the server names it, e.g. "bottomright". */
    public static String toServerString(WidgetCorner corner) {
        return corner == null ? "" : corner.name().replace("_", "").toLowerCase(java.util.Locale.ROOT);
    }
}
