/*
 * Holds sixteen color values, each computed once at class load by passing a long literal to
 * n1_2.d. Each value has its own static getter that returns the stored long, so every caller reads
 * identical values and n1_2.d is never called again after initialization.
 */
package com.galrelor.ixreza.ui.theme;

import androidx.compose.ui.graphics.n1_2;

public abstract class IxreZaColors {
    /**
     * Every literal here is larger than Integer.MAX_VALUE (2147483647), so the L suffix is
     * required for the code to compile.
     */
    private static final long primary = n1_2.d(4294871554L);
    private static final long tertiaryContainer = n1_2.d(4294866689L);
    private static final long secondary = n1_2.d(4281775303L);
    private static final long error = n1_2.d(4291552255L);
    private static final long white = n1_2.d(4293915123L);
    private static final long background = n1_2.d(4280492841L);
    private static final long surface = n1_2.d(4285099124L);
    private static final long tint = n1_2.d(4294967295L);
    private static final long secondaryContainer = n1_2.d(4293848817L);
    private static final long onSurfaceVariant = n1_2.d(4288059036L);
    private static final long hint = n1_2.d(4280624428L);
    private static final long scrim = n1_2.d(4279571737L);

    /**
     * divider, accent, outline and shadow follow the same pattern. The getters below are ordered
     * differently from the fields, so match values by name rather than by position.
     */
    private static final long divider = n1_2.d(4292205022L);
    private static final long accent = n1_2.d(4282335051L);
    private static final long outline = n1_2.d(4294914560L);
    private static final long shadow = n1_2.d(4282560837L);

    /**
     * Each getter only reads a private static final field, so the palette cannot be changed
     * through this class at runtime.
     */
    public static final long getScrim() {
        return scrim;
    }

    public static final long getBackground() {
        return background;
    }

    public static final long getSurface() {
        return surface;
    }

    public static final long getSecondaryContainer() {
        return secondaryContainer;
    }

    public static final long getOutline() {
        return outline;
    }

    public static final long getDivider() {
        return divider;
    }

    public static final long getAccent() {
        return accent;
    }

    public static final long getOnSurfaceVariant() {
        return onSurfaceVariant;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long getShadow() {
        return shadow;
    }

    public static final long getPrimary() {
        return primary;
    }

    public static final long getTertiaryContainer() {
        return tertiaryContainer;
    }

    public static final long getSecondary() {
        return secondary;
    }

    public static final long getError() {
        return error;
    }

    public static final long getHint() {
        return hint;
    }

    public static final long getTint() {
        return tint;
    }

}
