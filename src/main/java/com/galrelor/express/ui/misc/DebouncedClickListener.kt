/*
 * Disables the clicked view while onDebouncedClick runs and re-enables it after a delay, one
 * second by default.
 */
package com.galrelor.express.ui.misc

import android.view.View
import java.util.concurrent.TimeUnit

abstract class DebouncedClickListener(private val delay: Long = DELAY_ENABLED_MS) : View.OnClickListener {
    companion object {
        private val DELAY_ENABLED_MS = TimeUnit.SECONDS.toMillis(1)
    }

    private var cancelDebounce = false
    fun cancelDebounce() {
        cancelDebounce = true
    }

    override fun onClick(v: View?) {
        v?.isEnabled = false
        onDebouncedClick(v)
        // Once cancelDebounce is called the flag stays set, so this click and every later one
        // re-enable the view at once.
        if (cancelDebounce) v?.isEnabled = true
        else
            v?.postDelayed(
                { v.isEnabled = true },
                delay
            )
    }

    abstract fun onDebouncedClick(v: View?)
}
