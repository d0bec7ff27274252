package com.galrelor.cardpresent.connect

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * Android's ViewPager by default can swipe left/right to change pages. This custom class
 * disables this.
 */
internal class NonSwipeableViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returning false lets child views receive touches while the pager never starts a drag.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Never allow swiping to switch between pages
        return false
    }

    /**
     * Arrow and tab keys cannot change pages.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        // Disable the default arrow-key binding.
        return false
    }

    /**
     * Pages change only when set from code, never by swipe.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Never allow swiping to switch between pages
        return false
    }
}
