/*
 * Builds a ProgressTrackingColors set inside a Compose composition, filling each color the caller
 * left out from the current theme or a fixed default. A shared singleton exposes the method. The
 * $default bit mask picks which arguments are replaced. Composition tracing is optional around the
 * construction.
 */
package com.galrelor.progresstracking.v2.compose;

import androidx.compose.material.h0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.l1_2;

public final class ProgressTrackingDefaults {
    public static final int $stable;
    public static final ProgressTrackingDefaults INSTANCE;

    static {
        $stable = 0;
        // Single shared instance; the private constructor keeps it the only one.
        INSTANCE = new ProgressTrackingDefaults();
    }

    private ProgressTrackingDefaults() {
        super();
    }

    // Each set bit in $default selects the theme-derived default for the matching color parameter
    public final ProgressTrackingColors colors(long dialPrimary, long dialSecondary, long titlePrimary, long titleSecondary, long categoryPrimary, long categorySecondary, long badgeFill, long badgeForeground,
    Composer $composer, int $changed, int $default) {
        $composer.y(1455901528);
        if (($default & 1) != 0) {
            // Example: $default = 5 sets bits 1 and 4, so only dialPrimary and titlePrimary come
            // from the theme and the other six keep the caller's values.
            dialPrimary = h0_2.a.a($composer, 8).n();
        }
        if (($default & 2) != 0) {
            dialSecondary = h0_2.a.a($composer, 8).h();
        }
        if (($default & 4) != 0) {
            titlePrimary = h0_2.a.a($composer, 8).i();
        }
        if (($default & 8) != 0) {
            titleSecondary = h0_2.a.a($composer, 8).h();
        }
        if (($default & 16) != 0) {
            categoryPrimary = h0_2.a.a($composer, 8).j();
        }
        if (($default & 32) != 0) {
            // Derived from categoryPrimary after that value's own default step, so bit 16 must be
            // handled before bit 32; with $default = 48 both come from the theme-based value.
            categorySecondary = l1_2.q(categoryPrimary, 0.24F, 0.0F, 0.0F, 0.0F, 14, null);
        }
        if (($default & 64) != 0) {
            // Unlike the other defaults, badgeFill uses the fixed color from
            // ProgressTrackingColorsKt rather than the theme.
            badgeFill = ProgressTrackingColorsKt.getDefaultColor();
        }
        if (($default & 128) != 0) {
            badgeForeground = h0_2.a.a($composer, 8).j();
        }
        // Start and end are each guarded by the same trace check, so events stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1455901528, $changed, -1, "com.galrelor.progresstracking.v2.compose.ProgressTrackingDefaults.colors (ProgressTrackingColors.kt:21)");
        }
        ProgressTrackingColors progressTrackingColors = new ProgressTrackingColors(dialPrimary, dialSecondary, titlePrimary, titleSecondary, categoryPrimary, categorySecondary, badgeFill, badgeForeground, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.Q();
        return progressTrackingColors;
    }
}
