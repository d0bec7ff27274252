/*
 * Stand-in for the screen-share SDK's missing VisitorVideoSizeMode.
 */
package net.selrofen.android;

public enum VisitorVideoSizeMode {
    SMALL("small"),
    LARGE("large");

    private final String value;

    VisitorVideoSizeMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
