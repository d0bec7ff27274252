/*
 * Stand-in for the screen-share SDK's missing RootViewInfo: one window's root view and where it is on screen.
 */
package net.selrofen.android;

import android.graphics.Rect;
import android.view.View;

class RootViewInfo {
    final View view;
    final Rect rect;

    RootViewInfo(View view, Rect rect) {
        this.view = view;
        this.rect = rect;
    }
}
