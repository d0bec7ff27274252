/*
 * Builds a closed polygon path from a list of points. The first point starts it, each later point
 * adds a straight line, and close returns to the start.
 */
package com.galrelor.express.ui.misc;

import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class MorphAnimationPath extends Path {
    public void build(ArrayList<Point> points) {
        // Clears any earlier shape, so each call describes only the given points.
        reset();
        boolean first = true;

        for (Point p : points) {
            if (first) {
                moveTo(p.x, p.y);
                first = false;
                continue;
            }

            lineTo(p.x, p.y);
        }
        close();
    }
}
