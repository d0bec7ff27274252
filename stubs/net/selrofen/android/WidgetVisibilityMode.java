/*
 * Stand-in for the screen-share SDK's missing WidgetVisibilityMode (Full/MiniBar/None).
 */
package net.selrofen.android;

public enum WidgetVisibilityMode {
    FULL("full"),
    MINIBAR("minibar"),
    NONE("none");

    private final String value;

    WidgetVisibilityMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
