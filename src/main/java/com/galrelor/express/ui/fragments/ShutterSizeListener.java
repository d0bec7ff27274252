/*
 * Sizes the shutter overlay of a MobileVisionFragment to the root view's measured size on the
 * first global layout, then unregisters itself so it runs once.
 */
package com.galrelor.express.ui.fragments;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ShutterSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MobileVisionFragment fragment;

    ShutterSizeListener(MobileVisionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Measured sizes are only known after layout, which is why this runs from a layout
        // callback.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                fragment.mRootView.getMeasuredWidth(), fragment.mRootView.getMeasuredHeight()
        );
        fragment.mShutterOverlay.setLayoutParams(params);

        // Only size the overlay once
        ViewTreeObserver observer = fragment.mRootView.getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(this);
    }
}
