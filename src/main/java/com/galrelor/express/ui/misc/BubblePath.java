package com.galrelor.express.ui.misc;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rounded box with a triangular marker on one side. The marker flags are 1 left, 2 top, 4 right
 * and 8 bottom; the marker is as deep as the corner radius and is drawn at the middle of its side
 * moved by the marker offset.
 */
public class BubblePath extends Path {

    /**
     * 1 when the marker is on the side of the given flag, else 0.
     */
    public static float factor(int marker, int flag) {
        return (marker & flag) != 0 ? 1f : 0f;
    }

    public void build(int marker, float width, float height, float markerOffset, float strokeWidth, float cornerRadius) {
        reset();

        float inset = strokeWidth / 2;
        RectF box = new RectF(
                inset + factor(marker, 1) * cornerRadius,
                inset + factor(marker, 2) * cornerRadius,
                width - inset - factor(marker, 4) * cornerRadius,
                height - inset - factor(marker, 8) * cornerRadius);
        addRoundRect(box, cornerRadius, cornerRadius, Direction.CW);

        float half = cornerRadius;
        if ((marker & 1) != 0) {
            float y = box.centerY() + markerOffset;
            triangle(box.left, y - half, inset, y, box.left, y + half);
        } else if ((marker & 2) != 0) {
            float x = box.centerX() + markerOffset;
            triangle(x - half, box.top, x, inset, x + half, box.top);
        } else if ((marker & 4) != 0) {
            float y = box.centerY() + markerOffset;
            triangle(box.right, y - half, width - inset, y, box.right, y + half);
        } else if ((marker & 8) != 0) {
            float x = box.centerX() + markerOffset;
            triangle(x - half, box.bottom, x, height - inset, x + half, box.bottom);
        }
    }

    private void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {
        moveTo(x1, y1);
        lineTo(x2, y2);
        lineTo(x3, y3);
        close();
    }
}
