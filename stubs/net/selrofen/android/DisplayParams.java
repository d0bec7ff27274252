/*
 * Stand-in for the screen-share SDK's missing DisplayParams: which display is shared and at what scale.
 */
package net.selrofen.android;

public class DisplayParams {
    private final float scale = GlanceOptions.DEFAULT_SCALE;
    private String displayName = "";
    private int captureWidth;
    private int captureHeight;

    public float getScale() {
        return scale;
    }

    /** 0 until set: the whole screen's width. */
    public int getCaptureWidth() {
        return captureWidth;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public int getCaptureHeight() {
        return captureHeight;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
