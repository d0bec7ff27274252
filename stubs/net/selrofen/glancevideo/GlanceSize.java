/*
 * Stand-in for the screen-share SDK's missing GlanceSize.
 */
package net.selrofen.glancevideo;

public class GlanceSize {
    private final int width;
    private final int height;

    public GlanceSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
