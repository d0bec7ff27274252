/*
 * Makes a FrameLayout checkable by keeping one boolean and folding it into the drawable state, so
 * selector drawables can react to both the activated and checked states.
 */
package com.galrelor.express.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

open class CheckableFrameLayout : FrameLayout, Checkable {

    private var checkedState = false

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int): super(context, attrs, defStyle)


    override fun isChecked(): Boolean = checkedState

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves two extra slots for the two states merged below; without them the merge could
        // overflow the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        if (checkedState) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Skips redundant redraws when the state is unchanged.
        if (checkedState != checked) {
            checkedState = checked
            invalidate()
            refreshDrawableState()
        }
    }

    override fun toggle() {
        // Goes through setChecked so the drawable state is refreshed.
        isChecked = !checkedState
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_activated, android.R.attr.state_checked)
    }
}
