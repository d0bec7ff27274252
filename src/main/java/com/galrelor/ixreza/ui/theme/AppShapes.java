/*
 * Builds one Compose Material Shapes at class load, and getShapes() returns that same object.
 */
package com.galrelor.ixreza.ui.theme;

import androidx.compose.material.Shapes;

public abstract class AppShapes {
    private static final Shapes shapes = new Shapes(null, null, null, 7, null);

    public static final Shapes getShapes() {
        return shapes;
    }
}
