/*
 * Stand-in for the screen-share SDK's missing GlanceMask: an area blanked out of the shared screen, with its label.
 */
package net.selrofen.android;

import android.graphics.Rect;

class GlanceMask {
    private final Rect rect;
    private final String label;

    GlanceMask(int left, int top, int right, int bottom, String label) {
        this.rect = new Rect(left, top, right, bottom);
        this.label = label == null ? "" : label;
    }

    Rect getRect() {
        return rect;
    }

    String getLabel() {
        return label;
    }

    float getLabelX() {
        return rect.exactCenterX();
    }

    float getLabelY() {
        return rect.exactCenterY();
    }
}
