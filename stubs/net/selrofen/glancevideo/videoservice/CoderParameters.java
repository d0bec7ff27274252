/*
 * Stand-in for the screen-share SDK's missing CoderParameters: how the visitor video is encoded at one quality level.
 */
package net.selrofen.glancevideo.videoservice;

import java.util.Locale;

public class CoderParameters {
    public int bitRate = 500_000;
    public double frameRate = 15;
    public double downSample = 1;
    public int pFrames = 30;

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "CoderParameters{bitRate=%d frameRate=%.1f downSample=%.2f pFrames=%d}",
                bitRate, frameRate, downSample, pFrames);
    }
}
