/*
 * Holds one packed color value, built once at class load and returned by the getter.
 */
package com.galrelor.progresstracking.v2.compose;

import androidx.compose.ui.graphics.n1_2;

public abstract class ProgressTrackingColorsKt {
    private static final long defaultColor = n1_2.d(4280386339L);

    public static final long getDefaultColor() {
        return defaultColor;
    }

}
