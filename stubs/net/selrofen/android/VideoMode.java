/*
 * Stand-in for the screen-share SDK's missing VideoMode, with the names the server sends in an event's "video" value.
 */
package net.selrofen.android;

public enum VideoMode {
    VideoOff("off"),
    VideoSmallVisitor("smallvisitor"),
    VideoLargeVisitor("largevisitor"),
    VideoSmallMultiway("smallmultiway"),
    VideoLargeMultiway("largemultiway");

    private final String value;

    VideoMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The mode named by the value; an empty or unknown value is VideoOff. */
    public static VideoMode getEnum(String value) {
        for (VideoMode mode : values()) {
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return VideoOff;
    }
}
