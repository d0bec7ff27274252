/*
 * A plain View whose touch handling depends on its visibility; the callback is set by assigning
 * the public field directly.
 */
package com.galrelor.express.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galrelor.express.ui.interfaces.WireTaskCallback;

/**
 * While visible, the overlay view consumes every touch event and reports it to onTouchCallback.
 */
public class OverlayView extends View {

    /**
     * If this is left null, touches are still consumed while the view is visible, but nothing is
     * notified.
     */
    public WireTaskCallback onTouchCallback = null;

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because the gesture is consumed, its later events keep arriving here, so the callback
        // can fire several times per touch, once for each event.
        if (getVisibility() == View.VISIBLE) {
            if (onTouchCallback != null) {
                onTouchCallback.onFinished(null);
            }
            return true;
        }
        // When the view is not visible, the default View touch handling applies.
        return super.onTouchEvent(event);
    }

}
