/*
 * Path subclass whose build resets the path and refills it with a single clockwise circle at x, y.
 */
package com.galrelor.express.ui.misc;

import android.graphics.Path;

public class CirclePath extends Path {
    public void build
            (
                    float x, float y, float radius) {

        reset();

        addCircle(x, y, radius, Direction.CW);

        close();
    }
}
