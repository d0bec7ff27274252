package com.galrelor.express.ui.pagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewSwitcher;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that relays its touch events to an optional {@link ViewSwitcher} instead of handling them itself
 */
public class StaffPager extends ViewPager {

    /**
     * Variable will allow pager to pass touch interaction features to it
     * so that it can relay those down to the view as well
     */
    ViewSwitcher viewSwitcher;

    /**
     * @param context required constructor for view
     */
    public StaffPager(Context context) {
        super(context);
    }

    /**
     * @param context required constructor for view
     * @param attrs XML attributes of the view
     */
    public StaffPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Intercept any touch events and relay to the additional view that can be displayed
     *
     * @param event Event being relayed
     * @return if this event has been handled
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With no switcher set, the pager never intercepts, so children receive all touches.
        return viewSwitcher != null && viewSwitcher.onInterceptTouchEvent(event);
    }

    /**
     * Intercept any touch events and relay to the additional view that can be displayed
     *
     * @param event Event being relayed
     * @return if this event has been handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ViewPager's own handling is never called, so the pager does not page by dragging.
        // Without a switcher every event reports as unhandled.
        return viewSwitcher != null && viewSwitcher.onTouchEvent(event);
    }

    /**
     * This view will be used to know whether or not to pass touch events to it.
     *
     * @param viewSwitcher The additional widget being displayed
     */
    public void setViewSwitcher(ViewSwitcher viewSwitcher) {
        // May be null, which turns off all touch handling by this pager.
        this.viewSwitcher = viewSwitcher;
    }

}
