/*
 * Adjusts Android colors per channel: darken, lighten and tint split out red, green and blue,
 * change each with a calc helper and rebuild with Color.rgb, which makes the result fully opaque.
 * contrast picks one of two given colors by average brightness.
 */
package com.galrelor.mbbizsdk.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;

public class ColorUtils {


    /**
     * Each channel drops by the percent, truncated; e.g. 200 at 25 gives 150.
     */
    public static int darken(@ColorInt int color, float darkenPercent) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float darkenFactor = darkenPercent / 100;

        return Color.rgb(
                calcDarken(red, darkenFactor),
                calcDarken(green, darkenFactor),
                calcDarken(blue, darkenFactor));
    }

    protected static int calcDarken(@ColorInt int color, float factor) {
        return (int) (color - factor * color);
    }

    /**
     * Moves each channel the given percent from color1 toward color2; red 100 to 200 at 50 gives
     * 150.
     */
    public static int tint(@ColorInt int color1, @ColorInt int color2, float percent) {
        int red1 = Color.red(color1);
        int green1 = Color.green(color1);
        int blue1 = Color.blue(color1);

        int red2 = Color.red(color2);
        int green2 = Color.green(color2);
        int blue2 = Color.blue(color2);

        float factor = percent / 100;

        return Color.rgb(
                calcTint(red1, red2, factor), calcTint(green1, green2, factor), calcTint(blue1, blue2, factor));
    }

    protected static int calcTint(@ColorInt int oldColor, @ColorInt int newColor, float factor) {
        return oldColor + (int) ((newColor - oldColor) * factor);
    }

    /**
     * Each channel grows by the percent; e.g. 200 at 50 gives 300, clamped to 255.
     */
    public static int lighten(@ColorInt int color, float lightenPercent) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float lightenFactor = lightenPercent / 100;

        return Color.rgb(
                calcLighten(red, lightenFactor),
                calcLighten(green, lightenFactor),
                calcLighten(blue, lightenFactor));
    }

    protected static int calcLighten(@ColorInt int color, float factor) {
        // Keep the channel within 0..255 so it does not spill into neighbouring channels
        return Math.min(255, (int) (color + factor * color));
    }

    /**
     * Threshold 50 gives 127, so a gray average of 100 returns darker.
     */
    public static int contrast(@ColorInt int color, @ColorInt int darker, @ColorInt int lighter, float thresholdPercent) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        int gray = (r + g + b) / 3;

        int threshold = (int) (thresholdPercent / 100f * 255f);

        if (gray < threshold) {
            return darker;
        } else {
            return lighter;
        }
    }
}
